/*
 * Maps short ids and translation keys to config booleans, giving the network packet a stable name
 * for the setting to change.
 */
package com.pelrevel.cnpcrealarmor;

import java.util.Arrays;

public enum ConfigOption {
	/**
	 * Ids differ from the JSON keys in the config file; ENABLE, for instance, drives
	 * enableVanillaArmor.
	 */
	ENABLE("enable", "dochi_real_armor.config.enable", CnpcRealArmorConfig.ENABLE_VANILLA_ARMOR),
	SPLIT("split", "dochi_real_armor.config.split", CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE),
	DURABILITY("durability", "dochi_real_armor.config.durability", CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS),
	DEBUG("debug", "dochi_real_armor.config.debug", CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES),
	TOUGHNESS("toughness", "dochi_real_armor.config.toughness", CnpcRealArmorConfig.ENABLE_ARMOR_TOUGHNESS),
	PROTECTION("protection", "dochi_real_armor.config.protection", CnpcRealArmorConfig.ENABLE_PROTECTION_ENCHANTMENTS),
	KNOCKBACK("knockback", "dochi_real_armor.config.knockback", CnpcRealArmorConfig.ENABLE_ARMOR_KNOCKBACK_RESISTANCE),
	COMPANION("companion", "dochi_real_armor.config.companion", CnpcRealArmorConfig.OVERRIDE_COMPANION_ARMOR),
	CUSTOM_NPCS("customnpcs", "dochi_real_armor.config.customnpcs", CnpcRealArmorConfig.ENABLE_CUSTOM_NPCS),
	EASY_NPC("easy_npc", "dochi_real_armor.config.easy_npc", CnpcRealArmorConfig.ENABLE_EASY_NPC),
	DOCHI_NPC("dochi_npc", "dochi_real_armor.config.dochi_npc", CnpcRealArmorConfig.ENABLE_DOCHI_NPC);

	private final String id;
	private final String translationKey;
	/**
	 * Shared with CnpcRealArmorConfig, so setting it through an option changes the same static
	 * value the config saves.
	 */
	private final CnpcRealArmorConfig.BooleanValue value;

	ConfigOption(String id, String translationKey, CnpcRealArmorConfig.BooleanValue value) {
		this.id = id;
		this.translationKey = translationKey;
		this.value = value;
	}

	public String id() {
		return this.id;
	}

	public String translationKey() {
		return this.translationKey;
	}

	public CnpcRealArmorConfig.BooleanValue value() {
		return this.value;
	}

	/**
	 * Does a linear, case-sensitive scan and returns null when nothing matches. "customnpcs" finds
	 * CUSTOM_NPCS, while "custom_npcs" or "SPLIT" gives null, so callers must check for null.
	 */
	public static ConfigOption byId(String id) {
		return Arrays.stream(values()).filter(option -> option.id.equals(id)).findFirst().orElse(null);
	}
}
