package com.pixelmonmod.pixelmon.items.armor.armoreffects;

import com.pixelmonmod.pixelmon.items.armor.GenericArmor;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A set bonus of a mod armor, run every tick for each worn piece.
 */
public interface IArmorEffect {

    /**
     * Called for each worn piece, so a full set calls it up to four times a tick.
     */
    void onArmorTick(Level world, Player player, ItemStack itemStack, GenericArmor armor);

    /**
     * True when all four worn pieces are mod armor of the given material.
     */
    static boolean isWearingFullSet(Player player, ArmorMaterial material) {
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            ItemStack stack = player.m_6844_(slot);
            // An empty slot or any other item fails; materials are compared by identity, not by
            // name.
            if (!(stack.m_41720_() instanceof GenericArmor armor) || armor.material != material) {
                return false;
            }
        }
        return true;
    }
}
