package net.minecraft;

/** Stand-in for Minecraft 1.21's DamageTypeTags (intermediary class_8103). */
public final class class_8103 {
	public static final class_6862<class_1282> field_42241 = new class_6862<>(class_2960.method_60655("minecraft", "bypasses_armor"));

	private class_8103() {
	}
}
