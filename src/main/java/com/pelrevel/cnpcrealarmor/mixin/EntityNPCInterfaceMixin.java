/*
 * Replaces armor absorption for Custom NPCs entities that CnpcEntityRules marks as using extension
 * armor, and can reorder it against their own resistances. Inside hurt, the redirect can skip the
 * npc's Resistances and park them in DelayedResistanceContext. The armor hook then either passes
 * an already-handled hit through untouched or runs CnpcArmorCalculator, wears armor and reports
 * the result. When hurt returns, both per-npc contexts are cleared so nothing carries over to the
 * next hit.
 */
package com.pelrevel.cnpcrealarmor.mixin;

import com.pelrevel.cnpcrealarmor.CnpcRealArmor;
import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;
import com.pelrevel.cnpcrealarmor.damage.ArmorCalculationResult;
import com.pelrevel.cnpcrealarmor.damage.ArmorDurabilityHandler;
import com.pelrevel.cnpcrealarmor.damage.CnpcArmorCalculator;
import com.pelrevel.cnpcrealarmor.damage.CnpcEntityRules;
import com.pelrevel.cnpcrealarmor.damage.DebugDamageMessenger;
import com.pelrevel.cnpcrealarmor.damage.DelayedResistanceContext;
import com.pelrevel.cnpcrealarmor.damage.HandledArmorContext;

import net.minecraft.class_1282;

import noppes.npcs.Resistances;
import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityNPCInterface.class, remap = false)
public abstract class EntityNPCInterfaceMixin {

    @Inject(
            method = "getDamageAfterArmorAbsorb(Lnet/minecraft/class_1282;F)F",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private void cnpcRealArmor$applyVanillaArmor(class_1282 source, float amount, CallbackInfoReturnable<Float> cir) {
        EntityNPCInterface npc = (EntityNPCInterface)(Object)this;
        if (!CnpcEntityRules.usesExtensionArmor(npc)) {
            return;
        }

        // A record in HandledArmorContext matching this npc, source and amount marks a hit whose
        // armor was already handled. Returning the amount unchanged prevents a second reduction.
        if (HandledArmorContext.consumeIfMatching(npc, source, amount)) {
            if (CnpcRealArmorConfig.DEBUG_DAMAGE_MESSAGES.get()) {
                CnpcRealArmor.LOGGER.info(
                        "[cnpc_real_armor] stage=getDamageAfterArmorAbsorb skipped already-handled npc={} source={} amount={}",
                        npc.method_5845(),
                        source.method_5525(),
                        amount
                );
            }
            // Setting the return value cancels the original armor absorption.
            cir.setReturnValue(amount);
            return;
        }

        // Calculation still runs with vanilla armor disabled if this hit's resistance was delayed,
        // because the redirect skipped applyResistance for it.
        if (!CnpcRealArmorConfig.ENABLE_VANILLA_ARMOR.get() && !DelayedResistanceContext.has(npc)) {
            return;
        }

        ArmorCalculationResult result = CnpcArmorCalculator.calculate(npc, source, amount);
        // Armor is worn, and debug output reported, from the same result that becomes the returned
        // damage.
        ArmorDurabilityHandler.hurtArmor(npc, result, source);
        DebugDamageMessenger.report(npc, source, result);
        cir.setReturnValue(result.output());
    }

    @Redirect(
            method = "hurt(Lnet/minecraft/class_1282;F)Z",
            at = @At(
                    value = "INVOKE",
                    target = "Lnoppes/npcs/Resistances;applyResistance(Lnet/minecraft/class_1282;F)F"
            ),
            remap = false
    )
    private float cnpcRealArmor$controlResistanceOrder(Resistances resistances, class_1282 source, float amount) {
        EntityNPCInterface npc = (EntityNPCInterface)(Object)this;
        // Only this order setting, for extension-armor npcs, defers resistances. Returning the raw
        // amount leaves the reduction to the later armor step. In every other case the original
        // call runs.
        if (CnpcRealArmorConfig.RESISTANCE_ORDER.get() == CnpcRealArmorConfig.ResistanceOrder.VANILLA_ARMOR_THEN_CNPC_RESISTANCE
                && CnpcEntityRules.usesExtensionArmor(npc)) {
            DelayedResistanceContext.delay(npc, resistances);
            return amount;
        }
        return resistances.applyResistance(source, amount);
    }

    @Inject(
            method = "hurt(Lnet/minecraft/class_1282;F)Z",
            at = @At("RETURN"),
            remap = false
    )
    private void cnpcRealArmor$clearDelayedResistance(
            class_1282 source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        EntityNPCInterface npc = (EntityNPCInterface)(Object)this;
        // Clearing on return keeps a delayed resistance or a handled-hit record from affecting a
        // later, unrelated hurt call.
        DelayedResistanceContext.clear(npc);
        HandledArmorContext.clear(npc);
    }
}
