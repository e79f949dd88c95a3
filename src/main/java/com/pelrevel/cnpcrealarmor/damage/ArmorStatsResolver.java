/*
 * Derives armor, toughness and knockback resistance for an entity, either from its live attributes
 * or by summing the modifiers on its equipped armor-slot items. resolve() chooses between these
 * sources by the ARMOR_STAT_SOURCE setting. resolveForSlots() sums only the given slots, for
 * per-body-part hits. Inventory sums read each item's modifiers for its slot through
 * stackAttributeValue and are kept non-negative, with knockback bounded by method_15350 to 0 and
 * 1.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1799;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_6880;

public final class ArmorStatsResolver {
    /**
     * The same four slots, in the same order, as BodyPart.UNKNOWN.
     */
    private static final class_1304[] ARMOR_SLOTS = new class_1304[] {
            class_1304.field_6169,
            class_1304.field_6174,
            class_1304.field_6172,
            class_1304.field_6166
    };

    private ArmorStatsResolver() {
    }

    public static ArmorStats resolve(class_1309 entity) {
        ArmorStats attributeStats = fromEntityAttributes(entity);

        CnpcRealArmorConfig.ArmorStatSource source = CnpcRealArmorConfig.ARMOR_STAT_SOURCE.get();
        if (source == CnpcRealArmorConfig.ArmorStatSource.VANILLA_ATTRIBUTE) {
            return attributeStats;
        }

        ArmorStats inventoryStats = fromInventory(entity);
        if (source == CnpcRealArmorConfig.ArmorStatSource.INVENTORY_SCAN) {
            return inventoryStats;
        }

        // Any other source setting mixes both sources: inventory wins outright if it has a stack
        // and either attribute armor is not positive or inventory armor is higher; for example,
        // attribute 5 against inventory 8 returns the inventory stats.
        if (inventoryStats.hasArmorStack()
                && (attributeStats.armor() <= 0.0F || inventoryStats.armor() > attributeStats.armor())) {
            return inventoryStats;
        }

        // Otherwise attribute armor is kept, and only a non-positive attribute toughness or
        // knockback is taken from inventory; for example, attribute armor 10 and toughness 0 with
        // inventory toughness 2 give armor 10 and toughness 2.
        float toughness = attributeStats.toughness() > 0.0F ? attributeStats.toughness() : inventoryStats.toughness();
        double knockbackResistance = attributeStats.knockbackResistance() > 0.0D
                ? attributeStats.knockbackResistance()
                : inventoryStats.knockbackResistance();
        return new ArmorStats(
                attributeStats.armor(),
                toughness,
                knockbackResistance,
                inventoryStats.hasArmorStack()
        );
    }

    /**
     * Does the same summing as fromInventory but over the given slots, so a LEGS hit reads only
     * its two slots.
     */
    public static ArmorStats resolveForSlots(class_1309 entity, class_1304[] slots) {
        float armor = 0.0F;
        float toughness = 0.0F;
        double knockbackResistance = 0.0D;
        boolean hasArmor = false;

        for (class_1304 slot : slots) {
            class_1799 stack = entity.method_6118(slot);
            if (stack.method_7960()) {
                continue;
            }
            // Any non-empty stack sets the flag, even one with no armor modifiers.
            hasArmor = true;
            armor += (float) stackAttributeValue(stack, slot, class_5134.field_23724);
            toughness += (float) stackAttributeValue(stack, slot, class_5134.field_23725);
            knockbackResistance += stackAttributeValue(stack, slot, class_5134.field_23718);
        }

        return new ArmorStats(
                Math.max(0.0F, armor),
                Math.max(0.0F, toughness),
                class_3532.method_15350(knockbackResistance, 0.0D, 1.0D),
                hasArmor
        );
    }

    /**
     * The armor value comes from method_6096 rather than an attribute lookup, while hasArmorStack
     * still scans the four slots.
     */
    private static ArmorStats fromEntityAttributes(class_1309 entity) {
        return new ArmorStats(
                entity.method_6096(),
                (float) entity.method_45325(class_5134.field_23725),
                entity.method_45325(class_5134.field_23718),
                hasArmorStack(entity)
        );
    }

    private static ArmorStats fromInventory(class_1309 entity) {
        float armor = 0.0F;
        float toughness = 0.0F;
        double knockbackResistance = 0.0D;
        boolean hasArmor = false;

        for (class_1304 slot : ARMOR_SLOTS) {
            class_1799 stack = entity.method_6118(slot);
            if (stack.method_7960()) {
                continue;
            }
            hasArmor = true;
            armor += (float) stackAttributeValue(stack, slot, class_5134.field_23724);
            toughness += (float) stackAttributeValue(stack, slot, class_5134.field_23725);
            knockbackResistance += stackAttributeValue(stack, slot, class_5134.field_23718);
        }

        return new ArmorStats(
                Math.max(0.0F, armor),
                Math.max(0.0F, toughness),
                class_3532.method_15350(knockbackResistance, 0.0D, 1.0D),
                hasArmor
        );
    }

    /**
     * True as soon as any of the four slots holds a non-empty stack.
     */
    private static boolean hasArmorStack(class_1309 entity) {
        for (class_1304 slot : ARMOR_SLOTS) {
            if (!entity.method_6118(slot).method_7960()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums one attribute's modifiers from a stack for one slot, starting from 0, so no base value
     * is included.
     */
    private static double stackAttributeValue(
            class_1799 stack,
            class_1304 slot,
            class_6880<class_1320> wanted
    ) {
        // The array holds the flat sum, the summed field_6330 factor and the running field_6331
        // product; an array is used because the lambda cannot assign local variables.
        double[] values = new double[] {0.0D, 0.0D, 1.0D};
        stack.method_57354(slot, (attribute, modifier) -> {
            // Modifiers for other attributes are skipped by comparing their comp_349 keys.
            if (!attribute.comp_349().equals(wanted.comp_349())) {
                return;
            }
            switch (modifier.comp_2450()) {
                case field_6328 -> values[0] += modifier.comp_2449();
                case field_6330 -> values[1] += modifier.comp_2449();
                case field_6331 -> values[2] *= 1.0D + modifier.comp_2449();
            }
        });
        // For example, field_6328 +3, field_6330 +0.5 and field_6331 +0.2 give (3 + 3 × 0.5) × 1.2
        // = 5.4; a negative total becomes 0.
        return Math.max(0.0D, (values[0] + values[0] * values[1]) * values[2]);
    }
}
