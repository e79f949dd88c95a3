/*
 * Runs the armor stage of NPC damage. It takes armor stats either from the whole body or from the
 * hit body part's slots, then hands amount, armor and toughness to class_1280.method_5496. Here
 * output equals armorOutput and delayedResistanceApplied is false; DelayedResistanceContext fills
 * those in later.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1280;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_8103;

public final class ArmorCalculator {
    private ArmorCalculator() {
    }

    public static ArmorCalculationResult calculate(
            class_1309 entity,
            class_1282 source,
            float amount,
            BodyPart resolvedBodyPart
    ) {
        // Defaults used when armor is disabled or bypassed: output equals input, stats are EMPTY,
        // and the slots are UNKNOWN's four, so durability and debug code still see a slot list.
        float armorOutput = amount;
        ArmorStats stats = ArmorStats.EMPTY;
        BodyPart bodyPart = BodyPart.UNKNOWN;
        class_1304[] slots = BodyPart.UNKNOWN.armorSlots();
        boolean bypassesArmor = source.method_48789(class_8103.field_42241);
        boolean armorApplied = false;

        if (CnpcRealArmorConfig.ENABLE_VANILLA_ARMOR.get() && !bypassesArmor) {
            if (CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get()) {
                // A null part counts as UNKNOWN, which covers all four slots.
                bodyPart = resolvedBodyPart == null ? BodyPart.UNKNOWN : resolvedBodyPart;
                slots = bodyPart.armorSlots();
                stats = ArmorStatsResolver.resolveForSlots(entity, slots);
            } else {
                // Without split mode the body part stays UNKNOWN, and the stats come from the
                // whole entity.
                stats = ArmorStatsResolver.resolve(entity);
            }

            float toughness = CnpcRealArmorConfig.ENABLE_ARMOR_TOUGHNESS.get() ? stats.toughness() : 0.0F;
            armorOutput = class_1280.method_5496(entity, amount, source, stats.armor(), toughness);
            // Armor counts as applied only when it is positive; toughness alone doesn't count, and
            // that also keeps ArmorDurabilityHandler from wearing items.
            armorApplied = stats.armor() > 0.0F;
        }

        return new ArmorCalculationResult(
                amount,
                armorOutput,
                armorOutput,
                stats,
                bodyPart,
                slots,
                bypassesArmor,
                armorApplied,
                false
        );
    }
}
