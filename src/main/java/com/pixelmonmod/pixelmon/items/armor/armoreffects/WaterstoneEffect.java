/*
 * On a full water stone set it enchants only the piece being ticked, so each of the four pieces is
 * enchanted on its own tick.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

/**
 * The full water stone set gives its pieces Depth Strider III once.
 */
public class WaterstoneEffect implements IArmorEffect {
    @Override
    public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) {
        if (world.f_46443_) {
            return;
        }
        // enchantIfPossible runs only while itemStack.m_41793_() is false, and gets a single
        // enchantment with level 3 from arrays matched by position.
        if (IArmorEffect.isWearingFullSet(player, armor.material) && !itemStack.m_41793_()) {
            ItemHelper.enchantIfPossible(itemStack, new Enchantment[]{Enchantments.f_44973_}, new int[]{3});
        }
    }
}
