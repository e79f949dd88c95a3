/*
 * Checks how CnpcRealArmorConfig.SPEC.load reads the JSON config and how LegacyConfigMigrator
 * carries older TOML files forward. Each test starts from the default JSON with both TOML names
 * deleted, and the same reset runs again after each test. The migrator copies the legacy file to
 * the current TOML name. Loading with no JSON file present then turns that TOML into JSON.
 */
package com.pelrevel.cnpcrealarmor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {
	/**
	 * Current TOML name, which the migrator writes to and which load reads when the JSON is
	 * absent.
	 */
	private final Path current = TestGame.CONFIG_DIR.resolve("dochi_real_armor-common.toml");
	/**
	 * Older TOML name that the migrator copies from.
	 */
	private final Path legacy = TestGame.CONFIG_DIR.resolve("cnpc_real_armor-common.toml");

	@BeforeEach
	void start() throws Exception {
		TestGame.startWithDefaults();
		Files.deleteIfExists(this.current);
		Files.deleteIfExists(this.legacy);
	}

	@AfterEach
	void restore() throws Exception {
		// Reruns the setup so TOML files written by one test do not leak into later tests.
		start();
	}

	@Test
	void existingJsonIsReadAndMissingKeysKeepTheirValue() throws Exception {
		// A partial file: only two of the thirteen keys in DEFAULTS are present.
		Files.writeString(TestGame.JSON, "{\"damageArmorItems\": false, \"armorStatSource\": \"INVENTORY_SCAN\"}");

		CnpcRealArmorConfig.SPEC.load();

		assertFalse(CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS.get());
		assertEquals(CnpcRealArmorConfig.ArmorStatSource.INVENTORY_SCAN, CnpcRealArmorConfig.ARMOR_STAT_SOURCE.get());
		// enableVanillaArmor is absent from the file, so it keeps the true set by the defaults
		// loaded in setup.
		assertTrue(CnpcRealArmorConfig.ENABLE_VANILLA_ARMOR.get());
	}

	@Test
	void legacyTomlIsCopiedThenMigratedWhenNoJsonExists() throws Exception {
		Files.delete(TestGame.JSON);
		// The enum value is followed by a TOML comment, which must not end up in the parsed
		// constant name.
		Files.writeString(this.legacy, "[general]\nenableSplitNpcArmorDamage = true\nresistanceOrder = \"VANILLA_ARMOR_THEN_CNPC_RESISTANCE\" # armor first\n");

		// migrate copies the legacy file to the current name, which load then reads; calling them
		// in the other order would find no file to convert.
		LegacyConfigMigrator.migrate();
		CnpcRealArmorConfig.SPEC.load();

		// The copy is byte for byte, comment included.
		assertEquals(TestGame.read(this.legacy), TestGame.read(this.current));
		assertTrue(CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get());
		assertEquals(CnpcRealArmorConfig.ResistanceOrder.VANILLA_ARMOR_THEN_CNPC_RESISTANCE, CnpcRealArmorConfig.RESISTANCE_ORDER.get());
		// Loading wrote a JSON file that holds the migrated value.
		assertTrue(TestGame.read(TestGame.JSON).contains("\"resistanceOrder\": \"VANILLA_ARMOR_THEN_CNPC_RESISTANCE\""));
	}

	@Test
	void legacyCopyNeverOverwritesTheCurrentFile() throws Exception {
		Files.writeString(this.legacy, "debugDamageMessages = true\n");
		Files.writeString(this.current, "debugDamageMessages = false\n");

		// The current file already exists, so the legacy file is not copied over it.
		LegacyConfigMigrator.migrate();

		assertEquals("debugDamageMessages = false\n", TestGame.read(this.current));
	}

	@Test
	void unknownEnumConstantStopsMigrationWithoutJson() throws Exception {
		Files.delete(TestGame.JSON);
		// EVERYTHING is not an ArmorStatSource constant.
		Files.writeString(this.current, "armorStatSource = \"EVERYTHING\"\n");

		CnpcRealArmorConfig.SPEC.load();

		// The bad value stops the conversion entirely: no JSON is written, and armorStatSource
		// keeps AUTO.
		assertFalse(Files.exists(TestGame.JSON));
		assertEquals(CnpcRealArmorConfig.ArmorStatSource.AUTO, CnpcRealArmorConfig.ARMOR_STAT_SOURCE.get());
	}
}
