package noppes.npcs.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1937;

import noppes.npcs.ModelData;

/** Stand-in for Custom NPCs' humanoid NPC, which carries its model proportions. */
public class EntityCustomNpc extends EntityNPCInterface {
	public ModelData modelData = new ModelData();

	public EntityCustomNpc(class_1299<? extends EntityCustomNpc> type, class_1937 world) {
		super(type, world);
	}
}
