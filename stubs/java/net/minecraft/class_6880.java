package net.minecraft;

/** Stand-in for Minecraft 1.21's RegistryEntry (intermediary class_6880): a holder of a value. */
public interface class_6880<T> {
	T comp_349();

	static <T> class_6880<T> method_40223(T value) {
		return () -> value;
	}
}
