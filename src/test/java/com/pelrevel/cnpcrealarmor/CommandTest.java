/*
 * Drives the dochi_real_armor command through Host.runCommand, using sources with chosen
 * permission levels and collecting their feedback text in a shared list. Each test first resets
 * the config file and values to the defaults. It then checks the returned result string, the
 * feedback lines and the saved JSON.
 */
package com.pelrevel.cnpcrealarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class CommandTest {
	/**
	 * Receives feedback messages in order, so index 0 is the first command's reply and index 1 the
	 * second's. Each test instance gets its own list.
	 */
	private final List<class_2561> feedback = new ArrayList<>();

	@BeforeEach
	void start() {
		TestGame.startWithDefaults();
	}

	@Test
	void operatorReadsStatusAndSetsAnOptionThatIsSaved() {
		// Level 2 is enough to run status, and the status line lists six short option ids with
		// their default values.
		assertEquals("result 1", Host.runCommand("dochi_real_armor status", TestGame.source(this.feedback, 2)));
		assertEquals("[Dochi Real Armor] split=false, durability=true, debug=false, customnpcs=true, dochi_npc=true, easy_npc=true",
			this.feedback.get(0).getString());

		// Setting durability changes damageArmorItems, and the reply names that config key.
		assertEquals("result 1", Host.runCommand("dochi_real_armor durability false", TestGame.source(this.feedback, 2)));

		assertEquals("[Dochi Real Armor] damageArmorItems=false applied immediately.", this.feedback.get(1).getString());
		assertTrue(TestGame.read(TestGame.JSON).contains("\"damageArmorItems\": false"));
		// Restores the defaults, because this test wrote damageArmorItems=false to the file.
		TestGame.startWithDefaults();
	}

	@Test
	void nonOperatorAndBadBooleanAreRefused() {
		// At level 1 the command is not offered at all, so the dispatcher reports it as unknown
		// rather than denied.
		assertTrue(Host.runCommand("dochi_real_armor debug true", TestGame.source(this.feedback, 1)).startsWith("Unknown or incomplete command"));
		// Even at level 4 the boolean argument accepts only true or false, so 'yes' fails parsing.
		assertEquals("Invalid bool, expected true or false but found 'yes'",
			Host.runCommand("dochi_real_armor debug yes", TestGame.source(this.feedback, 4)));
		// Neither refused command produced feedback, and debug kept its default of false.
		assertEquals(List.of(), this.feedback);
		assertEquals(false, CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.get());
	}
}
