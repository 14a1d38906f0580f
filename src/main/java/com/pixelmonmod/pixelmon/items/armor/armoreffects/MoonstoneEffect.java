/*
 * Renews a 220-tick, amplifier-0 effect on a full moonstone set's wearer, only when world.f_46443_
 * is false.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The full moonstone armor set keeps night vision on its wearer.
 */
public class MoonstoneEffect implements IArmorEffect {
    @Override
    public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) {
        if (world.f_46443_) {
            return;
        }
        // Applied anew on each armor tick, so it stays while all four pieces are worn and fades
        // within 220 ticks, 11 seconds, after one is removed.
        if (IArmorEffect.isWearingFullSet(player, armor.material)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 220, 0, true, false));
        }
    }
}
