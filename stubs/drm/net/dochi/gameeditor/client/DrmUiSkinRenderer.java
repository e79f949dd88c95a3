package net.dochi.gameeditor.client;

import net.minecraft.class_332;

/**
 * Stand-in for the DRM game editor's skin renderer: framed panels, buttons, switches and dividers.
 * Like the editor's nine-slice skin it refuses a button or switch smaller than its 8-pixel frame.
 */
public final class DrmUiSkinRenderer {
	private static final int FRAME = 0xFF8A6A3C;

	private DrmUiSkinRenderer() {
	}

	public static void drawClientMainPanel(class_332 graphics, int x, int y, int width, int height, int fill, int border) {
		graphics.method_25294(x, y, x + width, y + height, fill);
		graphics.method_49601(x, y, width, height, border);
		graphics.method_49601(x + 2, y + 2, width - 4, height - 4, FRAME);
	}

	public static boolean drawClientButton(class_332 graphics, int x, int y, int width, int height, boolean enabled, boolean hovered) {
		checkSize(width, height);
		graphics.method_25294(x, y, x + width, y + height, hovered ? 0xFF5A4326 : 0xFF3D2D1A);
		graphics.method_49601(x, y, width, height, enabled ? FRAME : 0xFF4A4A4A);
		return true;
	}

	public static boolean drawClientSwitch(class_332 graphics, int x, int y, int width, int height, boolean on, boolean enabled) {
		checkSize(width, height);
		graphics.method_25294(x, y, x + width, y + height, on ? 0xFF4F6B2A : 0xFF3D2D1A);
		graphics.method_49601(x, y, width, height, FRAME);
		int knobX = on ? x + width - height : x;
		graphics.method_25294(knobX + 2, y + 2, knobX + height - 2, y + height - 2, enabled ? 0xFFF3E2B8 : 0xFF7A7A7A);
		return true;
	}

	public static void drawClientDivider(class_332 graphics, int x, int y, int width, int color) {
		graphics.method_25294(x, y, x + width, y + 1, color);
		graphics.method_25294(x, y + 1, x + width, y + 2, FRAME);
	}

	private static void checkSize(int width, int height) {
		if (width < 8 || height < 8) {
			throw new IllegalArgumentException("Skin frame does not fit " + width + "x" + height);
		}
	}
}
