package net.minecraft;

/** Stand-in for Minecraft 1.21's EquipmentSlot (intermediary class_1304): the four armor slots. */
public enum class_1304 {
	field_6166("feet"),
	field_6172("legs"),
	field_6174("chest"),
	field_6169("head");

	private final String name;

	class_1304(String name) {
		this.name = name;
	}

	public String method_5923() {
		return this.name;
	}
}
