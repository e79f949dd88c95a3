/*
 * Feeds encoded UpdateBoolean packets into the server-side receiver as if a player had sent them.
 * It then runs the server's queued tasks so the handler's effect can be observed. The tests check
 * that an operator's update with a short option id changes and saves the option. They also check
 * that a low permission level or an unknown id changes nothing.
 */
package com.pelrevel.cnpcrealarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_9129;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Host;

class ConfigUpdateNetworkTest {
	/**
	 * Runs both before and after each test, so a flipped option never reaches another test.
	 */
	@BeforeEach
	@AfterEach
	void start() {
		TestGame.startWithDefaults();
	}

	/**
	 * Encodes with the packet's own codec, so the test also exercises decoding.
	 */
	private static void arrive(String optionId, boolean enabled, int permissionLevel) {
		class_9129 buffer = new class_9129();
		ConfigUpdateNetwork.UpdateBoolean.CODEC.encode(buffer, new ConfigUpdateNetwork.UpdateBoolean(optionId, enabled));
		class_3222 player = new class_3222(Host.server().method_30002(), "Alex", permissionLevel);
		// A true result only shows that a handler is registered for the type; the update itself is
		// still queued at this point.
		assertTrue(ServerPlayNetworking.receive(Host.server(), player, ConfigUpdateNetwork.UpdateBoolean.TYPE.comp_2242(), buffer));
		// Runs the queued work; without this call the option would not have changed yet.
		Host.server().runTasks();
	}

	@Test
	void operatorUpdateIsDecodedSetAndSaved() {
		// Level 2 is accepted, and the short id split maps to enableSplitNpcArmorDamage.
		arrive("split", true, 2);

		assertTrue(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
		assertTrue(TestGame.read(TestGame.JSON).contains("\"enableSplitNpcArmorDamage\": true"));
	}

	@Test
	void nonOperatorAndUnknownIdChangeNothing() {
		// Level 0 is refused.
		arrive("split", true, 0);
		// The full config key is not an accepted id, even at level 4.
		arrive("enableSplitNpcArmorDamage", true, 4);

		assertFalse(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
		// The file text still equals DEFAULTS exactly, so neither packet caused a save.
		assertEquals(TestGame.DEFAULTS, TestGame.read(TestGame.JSON));
	}
}
