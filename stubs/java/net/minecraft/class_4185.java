package net.minecraft;

/**
 * Stand-in for Minecraft 1.21's ButtonWidget (intermediary class_4185, with the members of its
 * ClickableWidget parent that the mod uses): bounds, message, active flag, focus, a left click
 * inside it while active presses it, and plain rendering.
 */
public class class_4185 implements class_364 {
	public static final class_7841 field_40754 = supplier -> supplier.get();

	private final class_4241 onPress;
	private int x;
	private int y;
	private final int width;
	private final int height;
	private class_2561 message;
	private boolean focused;
	public boolean field_22763 = true;

	protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
		// The narration supplier is dropped here, while Minecraft keeps it for narration.
		this.onPress = onPress;
	}

	public static class_4185 plain(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
		return new class_4185(x, y, width, height, message, onPress, field_40754);
	}

	public int method_46426() {
		return this.x;
	}

	public int method_46427() {
		return this.y;
	}

	public void method_46419(int y) {
		this.y = y;
	}

	public int method_25368() {
		return this.width;
	}

	public int method_25364() {
		return this.height;
	}

	public class_2561 method_25369() {
		return this.message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	@Override
	public boolean method_25370() {
		return this.focused;
	}

	@Override
	public void method_25365(boolean focused) {
		this.focused = focused;
	}

	protected boolean method_25361(double mouseX, double mouseY) {
		return mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
	}

	@Override
	public boolean method_25405(double mouseX, double mouseY) {
		return this.field_22763 && method_25361(mouseX, mouseY);
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		// Minecraft also plays a click sound and checks visibility; this stub does neither.
		if (!this.field_22763 || button != 0 || !method_25361(mouseX, mouseY)) {
			return false;
		}
		this.onPress.onPress(this);
		return true;
	}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_48579(graphics, mouseX, mouseY, partialTick);
	}

	protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		class_327 font = class_310.method_1551().field_1772;
		// Minecraft draws a sprite and scrolls too-wide text; this stub fills flat colours and
		// lets text overflow.
		graphics.method_25294(this.x, this.y, this.x + this.width, this.y + this.height, this.field_22763 ? 0xFF6F6F6F : 0xFF2F2F2F);
		graphics.method_49601(this.x, this.y, this.width, this.height, method_25405(mouseX, mouseY) ? 0xFFFFFFFF : 0xFF000000);
		class_5481 line = font.method_1728(this.message, Integer.MAX_VALUE).get(0);
		graphics.method_51430(font, line, this.x + (this.width - font.method_30880(line)) / 2, this.y + (this.height - 8) / 2, 0xFFFFFFFF, true);
	}

	@FunctionalInterface
	public interface class_4241 {
		void onPress(class_4185 button);
	}

	/** Stand-in for the narration supplier: makes the narrated text from the default one. */
	@FunctionalInterface
	public interface class_7841 {
		class_5250 createNarrationMessage(java.util.function.Supplier<class_5250> textSupplier);
	}
}
