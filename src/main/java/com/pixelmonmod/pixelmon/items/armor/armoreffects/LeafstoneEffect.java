/*
 * On server-side ticks, enchants a worn armor piece once the player wears the full set of its
 * material.
 */
package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class LeafstoneEffect implements IArmorEffect {
    @Override
    public void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor) {
        // If the world is client side, return immediately
        if (world.f_46443_) {
            return;
        }
        // Both conditions must hold: a full set of armor.material, and a false result from the
        // stack's own check, so a stack passing that check is left alone.
        if (IArmorEffect.isWearingFullSet(player, armor.material) && !itemStack.m_41793_()) {
            // Both enchantments are requested at level 3, paired by array index.
            ItemHelper.enchantIfPossible(itemStack, new Enchantment[]{Enchantments.f_44967_, Enchantments.f_44972_}, new int[]{3, 3});
        }
    }
}
