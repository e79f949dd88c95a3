package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21's Registry (intermediary class_2378): ids of registered entries. */
public class class_2378<T> {
	private final Map<T, class_2960> ids = new IdentityHashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
		registry.ids.put(entry, id);
		return entry;
	}

	/** Returns null for an entry that was never registered. */
	public class_2960 method_10221(T entry) {
		return this.ids.get(entry);
	}
}
