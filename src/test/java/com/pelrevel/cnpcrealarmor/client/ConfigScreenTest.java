/*
 * Opens the mod's config screen the way the mod list would: through the first modmenu entrypoint's
 * screen factory, with a parent screen. It then drives the screen with clicks and scroll input at
 * widget coordinates, finding controls by their labels. The tests cover switches that save and
 * send updates, tab switching and returning to the parent, scroll limits, and the fallback look
 * when the external editor API is absent. After each test the client disconnects, the scaled size
 * returns to 640 by 360, and the config returns to defaults.
 */
package com.pelrevel.cnpcrealarmor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.TestGame;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ConfigScreenTest {
	/**
	 * Shared client instance whose screen and scaled size persist across tests; this is why leave
	 * resets them.
	 */
	private final class_310 client = class_310.method_1551();
	/**
	 * Parent screen handed to the factory; Done must return to exactly this instance.
	 */
	private final class_437 modList = new class_437(class_2561.method_43470("Mods")) {
	};
	private class_437 screen;

	@BeforeEach
	void open() throws Exception {
		TestGame.startWithDefaults();
		Host.startClient();
		this.client.method_1507(this.modList);
		// The parent is shown first so the config screen is opened from it.
		this.screen = Host.entrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(this.modList);
		this.client.method_1507(this.screen);
	}

	@AfterEach
	void leave() {
		// Disconnects any player joined during the test.
		this.client.join(null);
		this.client.scaledWidth = 640;
		this.client.scaledHeight = 360;
		TestGame.startWithDefaults();
	}

	private List<String> messages() {
		// Labels of the children in order: the tabs and Done first, then the switches of the open
		// tab.
		return this.screen.children().stream().map(control -> control.method_25369().getString()).toList();
	}

	private class_4185 control(String label) {
		// Returns the first child whose label starts with the prefix, so a trailing On or Off need
		// not be known. It throws if nothing matches.
		return this.screen.children().stream().filter(control -> control.method_25369().getString().startsWith(label)).findFirst().orElseThrow();
	}

	private void click(class_4185 control) {
		// Presses button 0 two pixels inside the control's top-left corner.
		this.screen.method_25402(control.method_46426() + 2, control.method_46427() + 2, 0);
	}

	@Test
	void switchFlipsSavesAndReachesTheServerWhenConnected() {
		// The General tab is open by default, and the order is the two tabs, Done, then six
		// switches.
		assertEquals(List.of("General", "Compatibility", "Done", "Worn armor protects NPCs: On", "Armor by body part: Off", "Hits wear armor durability: On",
			"Armor toughness: On", "Protection enchantments on Custom NPCs: On", "Armor knockback resistance: On"), messages());
		// Joining as a level 4 player connects the client, so a click also sends the update to the
		// server.
		this.client.join(new class_3222(Host.server().method_30002(), "Op", 4));

		click(control("Armor by body part"));

		assertTrue(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
		assertEquals("Armor by body part: On", control("Armor by body part").method_25369().getString());
		assertTrue(TestGame.read(TestGame.JSON).contains("\"enableSplitNpcArmorDamage\": true"));
		// The server sets the same value when it runs the packet it received.
		CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.set(false);
		// The click's packet was queued on the server; running it sets the value back to true.
		Host.server().runTasks();
		assertTrue(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
	}

	@Test
	void compatibilityTabThenDoneShowsTheParent() {
		// Switching tab rebuilds the children, putting the five compatibility switches after the
		// three fixed controls.
		click(control("Compatibility"));
		assertEquals(List.of("Custom NPCs: On", "Easy NPC: On", "Dochi NPC: On", "Armor for Custom NPCs companions: Off", "Debug damage messages: Off"),
			messages().subList(3, 8));

		click(control("Done"));
		// Done makes the parent the client's current screen again.
		assertSame(this.modList, this.client.field_1755);
	}

	@Test
	void wheelAndScrollbarScrollOnlyWithinTheContent() {
		// The window is smaller than 640 by 360, so the switches no longer fit and the list
		// scrolls.
		this.client.scaledWidth = 320;
		this.client.scaledHeight = 200;
		// Reopening the screen lays it out for the new size.
		this.client.method_1507(this.screen);
		class_4185 first = control("Worn armor");
		class_4185 last = control("Armor knockback");
		int top = first.method_46427();
		// The viewport ends 40 pixels above the bottom of the 188-pixel panel centred in 200.
		int viewportBottom = 154;

		// One notch down moves the content up 26 pixels.
		this.screen.method_25401(100, top + 5, 0, -1);
		assertEquals(top - 26, first.method_46427());
		// Twenty notches would overshoot, so scrolling stops where the last switch ends at the
		// viewport bottom.
		this.screen.method_25401(100, top + 5, 0, -20);
		assertEquals(viewportBottom, last.method_46427() + last.method_25364());
		// Twenty notches up stop back at the start.
		this.screen.method_25401(100, top + 5, 0, 20);
		assertEquals(top, first.method_46427());

		// x 295 is on the scrollbar; pressing near the bottom of the track leaves the content at
		// the end.
		this.screen.method_25402(295, viewportBottom - 1, 0);
		assertEquals(viewportBottom, last.method_46427() + last.method_25364());
		// Dragging 200 pixels up brings the content back to the top, and the release ends the
		// drag.
		this.screen.method_25403(295, 0, 0, 0, -200);
		this.screen.method_25406(295, 0, 0);
		assertEquals(top, first.method_46427());
		// With no drag in progress, further dragging on the scrollbar is reported as unhandled.
		assertFalse(this.screen.method_25403(295, viewportBottom, 0, 0, 200));
	}

	@Test
	void withoutTheDrmEditorAWarningAndTheBuiltInLook() {
		// Registering without the external editor API logs this warning, and the standalone screen
		// stays in use.
		assertTrue(TestGame.logOf(DrmConfigIntegration::register).contains("DRM config tab API unavailable; standalone config remains available"));
		// Without the editor's skin, primary returns the built-in colour.
		assertEquals(0xffe8edf5, OptionalDrmUi.primary());
	}
}
