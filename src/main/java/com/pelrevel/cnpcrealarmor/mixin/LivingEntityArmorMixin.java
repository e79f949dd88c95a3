/*
 * Takes over the start of getDamageAfterArmorAbsorb for entities that ArmorTargetRules sends
 * through the vanilla boundary while ENABLE_VANILLA_ARMOR is on. For them it picks a body part and
 * has ArmorCalculator build one result. Armor wear and the debug report both use that result, and
 * result.output() is returned in place of the vanilla value. Every other entity runs the
 * unmodified method.
 */
package com.pelrevel.cnpcrealarmor.mixin;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.damage.ArmorCalculationResult;
import com.pelrevel.cnpcrealarmor.damage.ArmorCalculator;
import com.pelrevel.cnpcrealarmor.damage.ArmorDurabilityHandler;
import com.pelrevel.cnpcrealarmor.damage.ArmorTargetRules;
import com.pelrevel.cnpcrealarmor.damage.BodyPart;
import com.pelrevel.cnpcrealarmor.damage.DebugDamageMessenger;
import com.pelrevel.cnpcrealarmor.damage.LivingHitLocationResolver;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityArmorMixin {

    @Inject(method = "getDamageAfterArmorAbsorb", at = @At("HEAD"), cancellable = true)
    private void dochiRealArmor$applyNpcArmor(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        class_1309 entity = (class_1309) (Object) this;
        if (!ArmorTargetRules.usesVanillaBoundary(entity) || !CnpcRealArmorConfig.ENABLE_VANILLA_ARMOR.get()) {
            return;
        }

        // With split damage off, the calculator always receives UNKNOWN and never a located part.
        BodyPart bodyPart = CnpcRealArmorConfig.ENABLE_SPLIT_NPC_ARMOR_DAMAGE.get()
                ? LivingHitLocationResolver.resolve(entity, source)
                : BodyPart.UNKNOWN;
        ArmorCalculationResult result = ArmorCalculator.calculate(entity, source, amount, bodyPart);
        // Durability and the debug report must run before setReturnValue, because setting the
        // return value on this cancellable callback ends the original method.
        ArmorDurabilityHandler.hurtArmor(entity, result, source);
        DebugDamageMessenger.report(entity, source, result);
        cir.setReturnValue(result.output());
    }
}
