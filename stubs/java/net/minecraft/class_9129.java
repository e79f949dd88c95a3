package net.minecraft;

/** Stand-in for Minecraft 1.21's RegistryByteBuf (intermediary class_9129), the play packets' buffer. */
public class class_9129 extends class_2540 {
}
