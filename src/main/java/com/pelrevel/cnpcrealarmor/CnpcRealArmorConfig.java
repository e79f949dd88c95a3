/*
 * Holds the mod's settings as static values shared across threads and stores them as a JSON file
 * in the Fabric config directory. Booleans are registered by name in one ordered map that both
 * load and save walk. The two enum settings are handled beside it by fixed keys. Setters only
 * change memory, so callers persist changes with save.
 */
package com.pelrevel.cnpcrealarmor;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class CnpcRealArmorConfig {
	/**
	 * This map keeps insertion order, so the JSON file lists booleans in field declaration order.
	 * It must be declared first because static initializers run top to bottom and bool() writes
	 * into it.
	 */
	private static final Map<String, BooleanValue> BOOLEANS = new LinkedHashMap<>();

	public static final ConfigFile SPEC = new ConfigFile();

	public static final BooleanValue ENABLE_VANILLA_ARMOR = bool("enableVanillaArmor", true);
	public static final BooleanValue ENABLE_ARMOR_TOUGHNESS = bool("enableArmorToughness", true);
	public static final BooleanValue ENABLE_PROTECTION_ENCHANTMENTS = bool("enableProtectionEnchantments", true);
	public static final BooleanValue ENABLE_ARMOR_KNOCKBACK_RESISTANCE = bool("enableArmorKnockbackResistance", true);
	public static final BooleanValue OVERRIDE_COMPANION_ARMOR = bool("overrideCompanionArmor", false);
	public static final BooleanValue ENABLE_SPLIT_NPC_ARMOR_DAMAGE = bool("enableSplitNpcArmorDamage", false);
	public static final BooleanValue DAMAGE_ARMOR_ITEMS = bool("damageArmorItems", true);
	public static final BooleanValue DEBUG_DAMAGE_MESSAGES = bool("debugDamageMessages", false);
	public static final BooleanValue ENABLE_CUSTOM_NPCS = bool("enableCustomNpcs", true);
	public static final BooleanValue ENABLE_EASY_NPC = bool("enableEasyNpc", true);
	public static final BooleanValue ENABLE_DOCHI_NPC = bool("enableDochiNpc", true);
	/**
	 * Enum settings are not in BOOLEANS; load and save handle them by their fixed JSON keys.
	 */
	public static final EnumValue<ArmorStatSource> ARMOR_STAT_SOURCE = new EnumValue<>(ArmorStatSource.AUTO);
	public static final EnumValue<ResistanceOrder> RESISTANCE_ORDER = new EnumValue<>(ResistanceOrder.CNPC_RESISTANCE_THEN_VANILLA_ARMOR);

	private CnpcRealArmorConfig() {
	}

	private static BooleanValue bool(String name, boolean defaultValue) {
		BooleanValue value = new BooleanValue(defaultValue);
		BOOLEANS.put(name, value);
		return value;
	}

	public static final class BooleanValue {
		/**
		 * Volatile, so a value set on one thread is seen by readers on other threads without
		 * locking.
		 */
		private volatile boolean value;

		private BooleanValue(boolean value) {
			this.value = value;
		}

		public boolean get() {
			return this.value;
		}

		public void set(boolean value) {
			this.value = value;
		}
	}

	public static final class EnumValue<T extends Enum<T>> {
		private volatile T value;

		private EnumValue(T value) {
			this.value = value;
		}

		public T get() {
			return this.value;
		}

		public void set(T value) {
			this.value = value;
		}
	}

	public enum ArmorStatSource {
		AUTO,
		VANILLA_ATTRIBUTE,
		INVENTORY_SCAN
	}

	public enum ResistanceOrder {
		CNPC_RESISTANCE_THEN_VANILLA_ARMOR,
		VANILLA_ARMOR_THEN_CNPC_RESISTANCE
	}

	public static final class ConfigFile {
		private final Path path = FabricLoader.getInstance().getConfigDir().resolve(CnpcRealArmor.MOD_ID + ".json");

		public synchronized void load() {
			try {
				if (!Files.exists(this.path)) {
					// Migrate from the first legacy TOML config found, then write the JSON file
					for (String legacyName : new String[]{CnpcRealArmor.MOD_ID + "-common.toml", "cnpc_real_armor-common.toml"}) {
						Path legacy = this.path.resolveSibling(legacyName);
						if (Files.isRegularFile(legacy)) {
							for (String line : Files.readAllLines(legacy)) {
								// Splits at the first '=' only, then drops any trailing '#'
								// comment and any quotes. For example, armorStatSource = "AUTO" #
								// note gives key armorStatSource and value AUTO. Lines without
								// '=', such as section headers, are skipped.
								String[] parts = line.split("=", 2);
								if (parts.length != 2) continue;
								String key = parts[0].trim();
								String rawValue = parts[1].split("#", 2)[0].trim().replace("\"", "");
								// Boolean keys accept only an exact lowercase true or false; any
								// other value leaves the default.
								if (BOOLEANS.containsKey(key) && (rawValue.equals("true") || rawValue.equals("false"))) {
									BOOLEANS.get(key).set(Boolean.parseBoolean(rawValue));
								}
								if (key.equals("armorStatSource")) {
									// An unknown enum name throws into the outer catch. That stops
									// reading and skips the save below, leaving the values set so
									// far.
									ARMOR_STAT_SOURCE.set(ArmorStatSource.valueOf(rawValue));
								}
								if (key.equals("resistanceOrder")) {
									RESISTANCE_ORDER.set(ResistanceOrder.valueOf(rawValue));
								}
							}
							break;
						}
					}
					// Runs even when no legacy file exists, so the first run creates the file with
					// defaults.
					this.save();
					return;
				}
				// Keys missing from the JSON keep their current values. A wrong type or an unknown
				// enum name throws, so settings applied before the failure stay and the rest keep
				// their old values.
				JsonObject json = JsonParser.parseString(Files.readString(this.path)).getAsJsonObject();
				BOOLEANS.forEach((key, value) -> {
					if (json.has(key)) {
						value.set(json.get(key).getAsBoolean());
					}
				});
				if (json.has("armorStatSource")) {
					ARMOR_STAT_SOURCE.set(ArmorStatSource.valueOf(json.get("armorStatSource").getAsString()));
				}
				if (json.has("resistanceOrder")) {
					RESISTANCE_ORDER.set(ResistanceOrder.valueOf(json.get("resistanceOrder").getAsString()));
				}
			}
			catch (IOException | RuntimeException exception) {
				CnpcRealArmor.LOGGER.warn("Unable to load Real Armor config {}", this.path, exception);
			}
		}

		public synchronized void save() {
			JsonObject json = new JsonObject();
			BOOLEANS.forEach((key, value) -> json.addProperty(key, value.get()));
			json.addProperty("armorStatSource", ARMOR_STAT_SOURCE.get().name());
			json.addProperty("resistanceOrder", RESISTANCE_ORDER.get().name());
			try {
				Files.createDirectories(this.path.getParent());
				// Writes to a sibling temp file and then moves it over the target, so a failed
				// write leaves the existing config untouched. The plain move is the fallback where
				// atomic moves are unsupported.
				Path temp = this.path.resolveSibling(this.path.getFileName() + ".tmp");
				Files.writeString(temp, new GsonBuilder().setPrettyPrinting().create().toJson(json));
				try {
					Files.move(temp, this.path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
				}
				catch (AtomicMoveNotSupportedException exception) {
					Files.move(temp, this.path, StandardCopyOption.REPLACE_EXISTING);
				}
			}
			catch (IOException exception) {
				// Failures are only logged; values in memory stay as set.
				CnpcRealArmor.LOGGER.warn("Unable to save Real Armor config {}", this.path, exception);
			}
		}
	}
}
