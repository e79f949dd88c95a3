package net.minecraft;

/** Stand-in for Minecraft 1.21's Formatting (intermediary class_124). */
public enum class_124 {
	field_1075
}
