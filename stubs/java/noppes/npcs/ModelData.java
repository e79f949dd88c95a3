package noppes.npcs;

/** Stand-in for Custom NPCs' ModelData: the proportions of a custom NPC's head, body and legs. */
public class ModelData {
	public ModelPartConfig head = new ModelPartConfig();
	public ModelPartConfig body = new ModelPartConfig();
	public ModelPartConfig leg1 = new ModelPartConfig();
	public ModelPartConfig leg2 = new ModelPartConfig();
}
