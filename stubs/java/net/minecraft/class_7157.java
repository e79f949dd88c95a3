package net.minecraft;

/** Stand-in for Minecraft 1.21's CommandRegistryAccess (intermediary class_7157); the mod does not read it. */
public interface class_7157 {
}
