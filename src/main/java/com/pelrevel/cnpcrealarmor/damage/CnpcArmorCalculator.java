/*
 * Runs the full NPC damage pipeline: a hit location when split armor is on and the NPC supports
 * it, then the armor stage, then any delayed resistances on the armor output.
 */
package com.pelrevel.cnpcrealarmor.damage;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1282;

import noppes.npcs.entity.EntityNPCInterface;

public final class CnpcArmorCalculator {
    private CnpcArmorCalculator() {
    }

    public static float apply(EntityNPCInterface npc, class_1282 source, float amount) {
        return calculate(npc, source, amount).output();
    }

    public static ArmorCalculationResult calculate(EntityNPCInterface npc, class_1282 source, float amount) {
        // NPCs that are not EntityCustomNpc get UNKNOWN, so in split mode their armor comes from
        // all four slots.
        BodyPart bodyPart = CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get()
                && CnpcEntityRules.supportsHumanoidSplitArmor(npc)
                ? HitLocationResolver.resolve(npc, source)
                : BodyPart.UNKNOWN;
        ArmorCalculationResult armor = ArmorCalculator.calculate(npc, source, amount, bodyPart);
        // Consumes the pending resistances entry, so a second calculation for the same NPC would
        // not apply them again.
        return DelayedResistanceContext.applyAndClearDetailed(
                npc,
                source,
                armor.input(),
                armor.armorOutput(),
                armor.stats(),
                armor.bodyPart(),
                armor.slots(),
                armor.bypassesArmor(),
                armor.vanillaArmorApplied()
        );
    }
}
