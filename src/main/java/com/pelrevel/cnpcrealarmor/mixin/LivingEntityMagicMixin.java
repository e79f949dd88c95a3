package com.pelrevel.cnpcrealarmor.mixin;

import com.pelrevel.cnpcrealarmor.CnpcRealArmorConfig;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import noppes.npcs.entity.EntityNPCInterface;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies to every living entity; the check below limits the change to CNPC NPCs.
 */
@Mixin(value = LivingEntity.class, remap = false)
public abstract class LivingEntityMagicMixin {

    @Redirect(
            method = "m_6515_(Lnet/minecraft/world/damagesource/DamageSource;F)F",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/item/enchantment/EnchantmentHelper;m_44856_(Ljava/lang/Iterable;Lnet/minecraft/world/damagesource/DamageSource;)I"
            ),
            remap = false
    )
    private int cnpcRealArmor$controlProtectionEnchantments(Iterable<ItemStack> armor, DamageSource source) {
        // Returning zero means protection enchantments reduce nothing for NPCs when they are
        // disabled; other entities always get the normal value.
        if (((Object)this) instanceof EntityNPCInterface
                && !CnpcRealArmorConfig.ENABLE_PROTECTION_ENCHANTMENTS.get()) {
            return 0;
        }
        return EnchantmentHelper.m_44856_(armor, source);
    }
}
