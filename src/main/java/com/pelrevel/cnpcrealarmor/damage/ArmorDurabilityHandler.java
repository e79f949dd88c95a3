/*
 * Wears down the items in the slots a calculation used, but only when the config allows it and
 * positive armor actually took part in the hit.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3532;

public final class ArmorDurabilityHandler {
    private ArmorDurabilityHandler() {
    }

    public static void hurtArmor(
            class_1309 entity,
            ArmorCalculationResult result,
            class_1282 source
    ) {
        if (!CnpcRealArmorConfig.DAMAGE_ARMOR_ITEMS.get() || result.bypassesArmor()) {
            return;
        }
        // Skips hits where no positive armor applied, hits with non-positive input, and levels
        // whose method_8608 flag is set.
        if (!result.vanillaArmorApplied() || result.input() <= 0.0F || entity.method_37908().method_8608()) {
            return;
        }

        // Wear comes from the pre-armor input divided by 4 and is kept at 1 or more; for example,
        // input 2 gives 0.5 to method_15375, and Math.max holds the wear at 1.
        int damage = Math.max(1, class_3532.method_15375(result.input() / 4.0F));
        // In split mode this covers only the hit part's slots; otherwise it covers all four.
        for (class_1304 slot : result.slots()) {
            class_1799 stack = entity.method_6118(slot);
            if (stack.method_7960() || !stack.method_7963()) {
                continue;
            }
            stack.method_7970(damage, entity, slot);
        }
    }
}
