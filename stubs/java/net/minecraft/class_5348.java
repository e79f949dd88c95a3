package net.minecraft;

/** Stand-in for Minecraft 1.21's StringVisitable (intermediary class_5348): text with a plain string form. */
public interface class_5348 {
	String getString();
}
