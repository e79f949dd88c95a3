package noppes.npcs.roles;

/** Stand-in for Custom NPCs' role of an NPC; type 6 is a companion. */
public class RoleInterface {
	private final int type;

	public RoleInterface(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}
}
