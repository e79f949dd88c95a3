package net.minecraft;

/** Stand-in for Minecraft 1.21's Registries (intermediary class_7923): the entity-type registry. */
public final class class_7923 {
	public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

	private class_7923() {
	}
}
