/*
 * Runs only under the drm tag, against the editor client API that is loaded by class name. It
 * opens the tab registered as dochi_real_armor:main in a context at x 10, y 20 and width 400. It
 * checks where the switches are placed, and that a click flips the option, saves it, reports it
 * and rebuilds the switches. A second test checks the skin colours, and that a failing skin
 * drawing method is warned about only once.
 */
package com.pelrevel.cnpcrealarmor.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.TestGame;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_4185;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;

import standin.Host;

/** Runs with the DRM editor stand-in on the class path, which the tests reach by reflection as the mod does. */
@Tag("drm")
class DrmConfigTabTest {
	@BeforeEach
	void start() throws Exception {
		TestGame.startWithDefaults();
		Host.startClient();
	}

	@SuppressWarnings("unchecked")
	private static List<class_4185> switches(Object context) throws ReflectiveOperationException {
		// switches hands back a copy, so it must be called again after a rebuild to see the new
		// buttons.
		return (List<class_4185>) context.getClass().getMethod("switches").invoke(context);
	}

	@Test
	void registeredTabLaysOutSwitchesThatFlipSaveReportAndRebuild() throws Exception {
		// open is static, so the receiver is null; the string selects the registered tab.
		Object context = Class.forName("net.dochi.gameeditor.api.client.DochiRpgMakerClientApi").getMethod("open", String.class, int.class, int.class, int.class)
			.invoke(null, "dochi_real_armor:main", 10, 20, 400);

		List<class_4185> switches = switches(context);
		// Six switches sit in a column at the content's x, and five more in a second column 208
		// pixels to the right.
		assertEquals(List.of(10, 10, 10, 10, 10, 10, 218, 218, 218, 218, 218), switches.stream().map(class_4185::method_46426).toList());
		assertEquals("Armor by body part: Off", switches.get(1).method_25369().getString());
		// The second switch sits at y 67, which is 47 below the content top of 20.
		assertEquals(20 + 9 + 10 + 28, switches.get(1).method_46427());

		// The click lands one pixel inside the second switch; the context passes it to each switch
		// until one handles it.
		context.getClass().getMethod("click", double.class, double.class).invoke(context, 11.0, switches.get(1).method_46427() + 1.0);

		assertTrue(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
		assertTrue(TestGame.read(TestGame.JSON).contains("\"enableSplitNpcArmorDamage\": true"));
		// The tab reports the new value through the context's status line.
		assertEquals("Armor by body part: On", context.getClass().getMethod("status").invoke(context));
		// Fetched again, the switch reads On, so the tab rebuilt its switches after the change.
		assertEquals("Armor by body part: On", switches(context).get(1).method_25369().getString());
		// Restores the defaults that the click overwrote.
		TestGame.startWithDefaults();
	}

	@Test
	void skinColoursAreUsedAndAFailingSkinMethodIsDroppedAfterOneWarning() {
		class_332 graphics = new class_332(64, 64);
		// With the editor present, primary takes the skin's colour instead of the built-in one.
		assertEquals(0xFFF3E2B8, OptionalDrmUi.primary());
		// toggle draws through the skin and reports true.
		assertTrue(OptionalDrmUi.toggle(graphics, 0, 0, 42, 14, true, true));

		String log = TestGame.logOf(() -> {
			// Both calls fail, the 4 by 4 one and the 40 by 20 one, and each returns false.
			assertFalse(OptionalDrmUi.button(graphics, 0, 0, 4, 4, true, false));
			assertFalse(OptionalDrmUi.button(graphics, 0, 0, 40, 20, true, false));
		});

		// Splitting with limit -1 counts every occurrence. Exactly one warning across the two
		// calls shows the method was dropped after its first failure.
		assertEquals(1, log.split("DRM UI capability unavailable: drawClientButton", -1).length - 1, log);
	}
}
