/*
 * Only mouse and focus members exist here; Minecraft's Element also takes keyboard input.
 */
package net.minecraft;

/** Stand-in for Minecraft 1.21's Element (intermediary class_364): what takes mouse input and focus. */
public interface class_364 {
	default boolean method_25402(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25406(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	default boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		return false;
	}

	default boolean method_25405(double mouseX, double mouseY) {
		return false;
	}

	default void method_25365(boolean focused) {
	}

	default boolean method_25370() {
		return false;
	}
}
