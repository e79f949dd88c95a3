package net.minecraft;

/**
 * Stand-in for Minecraft 1.21's EntityType (intermediary class_1299). A type is registered under
 * its id in class_7923.field_41177 by whoever makes it.
 */
public final class class_1299<T extends class_1297> {
	public static final class_1299<class_3222> field_6097 = register("minecraft", "player");

	/** Makes a type and registers it under namespace:path. */
	public static <T extends class_1297> class_1299<T> register(String namespace, String path) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655(namespace, path), new class_1299<T>());
	}
}
