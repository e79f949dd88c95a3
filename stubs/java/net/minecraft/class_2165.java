package net.minecraft;

/** Stand-in for Minecraft 1.21's CommandOutput (intermediary class_2165): where command feedback goes. */
@FunctionalInterface
public interface class_2165 {
	void method_43496(class_2561 message);
}
