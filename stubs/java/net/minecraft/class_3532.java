package net.minecraft;

/** Stand-in for Minecraft 1.21's MathHelper (intermediary class_3532). */
public final class class_3532 {
	private class_3532() {
	}

	public static int method_15375(float value) {
		return (int) Math.floor(value);
	}

	public static double method_15350(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}
}
