/*
 * Lets the config switch off protection enchantments for Custom NPCs entities. It does this by
 * intercepting the class_1890.method_8219 total used inside getDamageAfterMagicAbsorb for every
 * class_1309.
 */
package com.pelrevel.cnpcrealarmor.mixin;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1890;

import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = class_1309.class, remap = false)
public abstract class LivingEntityMagicMixin {

    @Redirect(
            method = "getDamageAfterMagicAbsorb(Lnet/minecraft/class_1282;F)F",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1890;method_8219(Ljava/lang/Iterable;Lnet/minecraft/class_1282;)I"
            ),
            remap = false
    )
    private int cnpcRealArmor$controlProtectionEnchantments(Iterable<class_1799> armor, class_1282 source) {
        // Casting through Object lets the mixin test the runtime type of the entity it is merged
        // into. Returning 0 gives the magic-absorb step no enchantment protection. Other entities,
        // and npcs when the option is enabled, fall through to the original call.
        if (((Object)this) instanceof EntityNPCInterface
                && !CnpcRealArmorConfig.ENABLE_PROTECTION_ENCHANTMENTS.get()) {
            return 0;
        }
        return class_1890.method_8219(armor, source);
    }
}
