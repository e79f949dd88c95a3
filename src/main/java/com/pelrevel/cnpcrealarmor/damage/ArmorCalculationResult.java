/*
 * Immutable record of one damage calculation: the input, the value after armor, the final value
 * after delayed resistances, and the stats and slots that produced them.
 */
package com.pelrevel.cnpcrealarmor.damage;

import net.minecraft.class_1304;

public record ArmorCalculationResult(
    float input,
    float armorOutput,
    float output,
    ArmorStats stats,
    BodyPart bodyPart,
    class_1304[] slots,
    boolean bypassesArmor,
    boolean vanillaArmorApplied,
    boolean delayedResistanceApplied
) {
}
