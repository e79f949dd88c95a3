/*
 * Scales the first double argument of knockback for supported entities so that the knockback
 * resistance from their armor stats is reached on top of the entity's own attribute value.
 */
package com.pelrevel.cnpcrealarmor.mixin;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.damage.ArmorStatsResolver;
import com.pelrevel.cnpcrealarmor.damage.ArmorTargetRules;

import net.minecraft.class_1309;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingEntityKnockbackMixin {

    @ModifyVariable(method = "knockback", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private double dochiRealArmor$knockback(double strength) {
        class_1309 entity = (class_1309) (Object) this;
        if (!CnpcRealArmorConfig.ENABLE_ARMOR_KNOCKBACK_RESISTANCE.get() || !ArmorTargetRules.isSupported(entity)) {
            return strength;
        }

        double vanilla = class_3532.method_15350(entity.method_45325(class_5134.field_23718), 0.0, 1.0);
        double desired = class_3532.method_15350(ArmorStatsResolver.resolve(entity).knockbackResistance(), 0.0, 1.0);
        // If the armor value is not above the entity's own value, strength is left as it is.
        if (desired <= vanilla) {
            return strength;
        }
        // Example: with vanilla 0.2 and desired 0.6 the factor is 0.4 / 0.8 = 0.5, and 0.5 × 0.8 =
        // 0.4 = 1 − 0.6, so together the two values give the desired share.
        return strength * class_3532.method_15350((1.0 - desired) / Math.max(1.0E-6, 1.0 - vanilla), 0.0, 1.0);
    }
}
