package net.minecraft;

/** Stand-in for Minecraft 1.21's OrderedText (intermediary class_5481): one laid-out line of text. */
@FunctionalInterface
public interface class_5481 {
	String asString();
}
