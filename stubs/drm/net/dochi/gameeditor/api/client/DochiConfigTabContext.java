package net.dochi.gameeditor.api.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Stand-in for the DRM game editor's tab context: the content area a tab lays out in, the switches
 * it adds, a status line, and rebuild, which lays the tab out again.
 */
public class DochiConfigTabContext {
	private final DochiConfigTab tab;
	private final int contentX;
	private final int contentY;
	private final int contentWidth;
	private final List<class_4185> switches = new ArrayList<>();
	private String status = "";

	public DochiConfigTabContext(DochiConfigTab tab, int contentX, int contentY, int contentWidth) {
		this.tab = tab;
		this.contentX = contentX;
		this.contentY = contentY;
		this.contentWidth = contentWidth;
		rebuild();
	}

	public class_327 font() {
		return class_310.method_1551().field_1772;
	}

	public int contentX() {
		return this.contentX;
	}

	public int contentY() {
		return this.contentY;
	}

	public int contentWidth() {
		return this.contentWidth;
	}

	public class_4185 addSwitch(int x, int y, int width, String label, boolean value, class_4185.class_4241 onPress) {
		class_4185 button = class_4185.plain(x, y, width, 20, class_2561.method_43470(label + ": " + value), onPress);
		this.switches.add(button);
		return button;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void rebuild() {
		this.switches.clear();
		this.tab.init(this);
	}

	public List<class_4185> switches() {
		return List.copyOf(this.switches);
	}

	public String status() {
		return this.status;
	}

	/** Clicks the point, as the editor screen does for its switches. */
	public boolean click(double mouseX, double mouseY) {
		for (class_4185 button : switches()) {
			if (button.method_25402(mouseX, mouseY, 0)) {
				return true;
			}
		}
		return false;
	}

	public void render(class_332 graphics) {
		for (class_4185 button : switches()) {
			button.method_25394(graphics, -1, -1, 0.0F);
		}
		this.tab.render(this, graphics);
	}
}
