/*
 * Registers the mod's operator-only command tree. A status subcommand reports flags, and three
 * subcommands each set one boolean, save the config file and send a confirmation.
 */
package com.pelrevel.cnpcrealarmor;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public final class CnpcRealArmorEvents {
	private CnpcRealArmorEvents() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		// The level-2 requirement sits on the root, so every subcommand inherits it. Each toggle
		// takes a required bool argument named enabled, for example /dochi_real_armor split true.
		dispatcher.register(class_2170.method_9247(CnpcRealArmor.MOD_ID)
			.requires(source -> source.method_9259(2))
			.then(class_2170.method_9247("status")
				.executes(context -> sendStatus(context.getSource())))
			.then(class_2170.method_9247("split")
				.then(class_2170.method_9244("enabled", BoolArgumentType.bool())
					.executes(context -> setBoolean(context.getSource(), "enableSplitNpcArmorDamage", CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE, BoolArgumentType.getBool(context, "enabled")))))
			.then(class_2170.method_9247("durability")
				.then(class_2170.method_9244("enabled", BoolArgumentType.bool())
					.executes(context -> setBoolean(context.getSource(), "damageArmorItems", CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS, BoolArgumentType.getBool(context, "enabled")))))
			.then(class_2170.method_9247("debug")
				.then(class_2170.method_9244("enabled", BoolArgumentType.bool())
					.executes(context -> setBoolean(context.getSource(), "debugDamageMessages", CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES, BoolArgumentType.getBool(context, "enabled"))))));
	}

	/**
	 * The key appears only in the feedback text; the value object passed in is what changes. It is
	 * set before save so the written file includes it, and returning 1 reports one success to
	 * Brigadier.
	 */
	private static int setBoolean(class_2168 source, String key, CnpcRealArmorConfig.BooleanValue value, boolean enabled) {
		value.set(enabled);
		CnpcRealArmorConfig.SPEC.save();
		source.method_9226(() -> class_2561.method_43470("[Dochi Real Armor] " + key + "=" + enabled + " applied immediately."), true);
		return 1;
	}

	/**
	 * Reports six of the boolean flags; the enum settings and the other booleans are not included.
	 */
	private static int sendStatus(class_2168 source) {
		source.method_9226(() -> class_2561.method_43470("[Dochi Real Armor] split=" + CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get()
			+ ", durability=" + CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS.get()
			+ ", debug=" + CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.get()
			+ ", customnpcs=" + CnpcRealArmorConfig.ENABLE_CUSTOM_NPCS.get()
			+ ", dochi_npc=" + CnpcRealArmorConfig.ENABLE_DOCHI_NPC.get()
			+ ", easy_npc=" + CnpcRealArmorConfig.ENABLE_EASY_NPC.get()), false);
		return 1;
	}
}
