package net.minecraft;

/** Stand-in for Minecraft 1.21's TagKey (intermediary class_6862): a named tag. */
public record class_6862<T>(class_2960 comp_327) {
}
