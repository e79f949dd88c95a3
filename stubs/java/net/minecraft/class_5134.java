package net.minecraft;

/** Stand-in for Minecraft 1.21's EntityAttributes (intermediary class_5134): the three attributes the mod reads. */
public final class class_5134 {
	public static final class_6880<class_1320> field_23724 = class_6880.method_40223(new class_1320("attribute.name.generic.armor"));
	public static final class_6880<class_1320> field_23725 = class_6880.method_40223(new class_1320("attribute.name.generic.armor_toughness"));
	public static final class_6880<class_1320> field_23718 = class_6880.method_40223(new class_1320("attribute.name.generic.knockback_resistance"));

	private class_5134() {
	}
}
