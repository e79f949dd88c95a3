package noppes.npcs.entity;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

import noppes.npcs.Resistances;
import noppes.npcs.roles.RoleInterface;

/**
 * Stand-in for Custom NPCs' base NPC entity: its resistances apply first in hurt, then the living
 * entity's hit. It declares its own getDamageAfterArmorAbsorb, as the NPC class does.
 */
public class EntityNPCInterface extends class_1309 {
	public final Resistances resistances = new Resistances();
	public RoleInterface role;

	public EntityNPCInterface(class_1299<? extends EntityNPCInterface> type, class_1937 world) {
		super(type, world);
	}

	@Override
	public boolean hurt(class_1282 source, float amount) {
		return super.hurt(source, this.resistances.applyResistance(source, amount));
	}

	@Override
	protected float getDamageAfterArmorAbsorb(class_1282 source, float amount) {
		return super.getDamageAfterArmorAbsorb(source, amount);
	}
}
