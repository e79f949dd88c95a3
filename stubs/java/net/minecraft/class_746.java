package net.minecraft;

/** Stand-in for Minecraft 1.21's ClientPlayerEntity (intermediary class_746): the local player. */
public class class_746 extends class_1309 {
	public class_746(class_1937 world) {
		super(class_1299.field_6097, world);
	}
}
