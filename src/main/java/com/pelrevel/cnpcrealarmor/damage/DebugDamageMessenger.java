/*
 * When debug messages are enabled, logs a detailed line for each armored hit and sends a short
 * chat summary. The summary goes to the attacking player if either the source's method_5529 or
 * method_5526 entity is a class_3222. Otherwise it goes to every player in the server level within
 * range of the target. Hits with non-positive input or armor bypass are not reported.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmor;
import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class DebugDamageMessenger {
    private DebugDamageMessenger() {
    }

    public static void report(
            class_1309 target,
            class_1282 source,
            ArmorCalculationResult result
    ) {
        if (!CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.get()) {
            return;
        }
        if (result.input() <= 0.0F || result.bypassesArmor()) {
            return;
        }

        // The name uses method_5529, falls back to method_5526, and reads "unknown" when both are
        // null.
        class_1297 attackerEntity = source.method_5529() != null ? source.method_5529() : source.method_5526();
        String attackerName = attackerEntity == null ? "unknown" : attackerEntity.method_5476().getString();
        String npcName = target.method_5476().getString();
        String slotText = slots(result.slots());
        String message = "[Dochi Real Armor] " + attackerName + " -> " + npcName
                + " hit=" + result.bodyPart().displayName()
                + " slots=" + slotText
                + " source=" + source.method_5525()
                + " damage=" + fmt(result.input()) + " -> " + fmt(result.output());

        // This log line is written for every reported hit, whether or not any player receives the
        // chat text.
        CnpcRealArmor.LOGGER.info("[dochi_real_armor] npc={} part={} slots={} source={} in={} armorOut={} out={} armor={} toughness={} hasArmor={} bypass={} armorApplied={} delayedResistance={}",
            target.method_5845(),
            result.bodyPart(),
            slotText,
            source.method_5525(),
            result.input(),
            result.armorOutput(),
            result.output(),
            result.stats().armor(),
            result.stats().toughness(),
            result.stats().hasArmorStack(),
            result.bypassesArmor(),
            result.vanillaArmorApplied(),
            result.delayedResistanceApplied());

        class_2561 component = class_2561.method_43470(message).method_27692(class_124.field_1075);
        class_3222 attacker = player(source.method_5529());
        if (attacker == null) {
            attacker = player(source.method_5526());
        }

        // A player attacker alone gets the message; nearby players are notified only when no
        // player is involved.
        if (attacker != null) {
            attacker.method_43496(component);
            return;
        }

        // When the target's level is not a class_3218, nobody receives the chat text.
        if (target.method_37908() instanceof class_3218 level) {
            for (class_3222 player : level.method_18456()) {
                // The method_5858 value is compared with 4096, which is 64 squared.
                if (player.method_5858(target) <= 64.0D * 64.0D) {
                    player.method_43496(component);
                }
            }
        }
    }

    private static class_3222 player(class_1297 entity) {
        return entity instanceof class_3222 player ? player : null;
    }

    /**
     * Joins slot names with '+', so two slots give "a+b"; an empty array gives an empty string.
     */
    private static String slots(class_1304[] slots) {
        StringBuilder builder = new StringBuilder();
        for (class_1304 slot : slots) {
            if (builder.length() > 0) {
                builder.append('+');
            }
            builder.append(slot.method_5923());
        }
        return builder.toString();
    }

    private static String fmt(float value) {
        // Locale.ROOT keeps '.' as the decimal separator whatever the default locale is; 3.456
        // prints as "3.46".
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
