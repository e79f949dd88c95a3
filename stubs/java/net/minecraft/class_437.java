package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21's Screen (intermediary class_437): shown by class_310.method_1507,
 * which sets the size, font and client and calls init. Widgets added during init are rebuilt by
 * clearAndInit; render draws the background, then them; mouse input goes to them (a click focuses the one it lands on, drags and releases
 * go to the focused one, the wheel to the one under the cursor).
 */
public abstract class class_437 implements class_364 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_4185> children = new ArrayList<>();
	private class_364 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public void method_25423(class_310 client, int width, int height) {
		this.field_22787 = client;
		this.field_22793 = client.field_1772;
		this.field_22789 = width;
		this.field_22790 = height;
		method_41843();
	}

	protected void method_25426() {
	}

	protected void method_41843() {
		this.children.clear();
		this.focused = null;
		method_25426();
	}

	protected <T extends class_4185> T method_37063(T widget) {
		this.children.add(widget);
		return widget;
	}

	public List<class_4185> children() {
		return this.children;
	}

	public void method_25395(class_364 listener) {
		if (this.focused != null) {
			this.focused.method_25365(false);
		}
		this.focused = listener;
		if (listener != null) {
			listener.method_25365(true);
		}
	}

	@Override
	public boolean method_25402(double mouseX, double mouseY, int button) {
		for (class_4185 child : List.copyOf(this.children)) {
			if (child.method_25402(mouseX, mouseY, button)) {
				if (this.children.contains(child)) {
					method_25395(child);
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return this.focused != null && this.focused.method_25403(mouseX, mouseY, button, dragX, dragY);
	}

	@Override
	public boolean method_25406(double mouseX, double mouseY, int button) {
		return this.focused != null && this.focused.method_25406(mouseX, mouseY, button);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double deltaX, double deltaY) {
		for (class_4185 child : this.children) {
			if (child.method_25405(mouseX, mouseY) && child.method_25401(mouseX, mouseY, deltaX, deltaY)) {
				return true;
			}
		}
		return false;
	}

	public void method_25420(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xC0101010);
	}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		method_25420(graphics, mouseX, mouseY, partialTick);
		for (class_4185 child : this.children) {
			child.method_25394(graphics, mouseX, mouseY, partialTick);
		}
	}

	public void method_25419() {
		this.field_22787.method_1507(null);
	}
}
