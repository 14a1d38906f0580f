/*
 * Gives the wearer of a full dawnstone set a 220-tick, amplifier-0 effect whenever it is missing,
 * only where world.f_46443_ is false.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The full dawnstone armor set keeps regeneration on its wearer.
 */
public class DawnstoneEffect implements IArmorEffect {
    @Override
    public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) {
        if (world.f_46443_) {
            return;
        }
        // The missing-effect check means it is added once and again only after it runs out, not on
        // every tick.
        if (IArmorEffect.isWearingFullSet(player, armor.material) && !player.m_21023_(MobEffects.f_19605_)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 220, 0, true, false));
        }
    }
}
