/*
 * Writes enchantments straight into an item stack's data, pairing each enchantment with the level
 * at the same index and skipping any pair that cannot be added.
 */
package com.pixelmonmod.pixelmon.items.helpers;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ItemHelper {

    /**
     * Adds each enchantment at the level beside it, unless the stack already has it or the level
     * is above the enchantment's maximum.
     */
    public static void enchantIfPossible(ItemStack stack, Enchantment[] enchantments, int[] levels) {
        // Stops at the shorter of the two arrays, so extra enchantments or levels are ignored.
        for (int i = 0; i < enchantments.length && i < levels.length; i++) {
            Enchantment enchantment = enchantments[i];
            // An enchantment with no registry id cannot be written, so it is skipped.
            ResourceLocation id = BuiltInRegistries.f_256876_.m_7981_(enchantment);
            // A level equal to the enchantment's maximum is allowed. Any existing level of the
            // enchantment on the stack blocks it.
            if (id == null || levels[i] > enchantment.m_6586_() || EnchantmentHelper.m_44843_(enchantment, stack) > 0) {
                continue;
            }
            CompoundTag tag = stack.m_41784_();
            // Tag type 10 is the NBT compound type, so only a list of compound entries is read.
            ListTag list = tag.m_128437_("Enchantments", 10);
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", id.toString());
            entry.m_128376_("lvl", (short) levels[i]);
            list.add(entry);
            // The list is put back so the entry is kept even when the lookup handed back a new
            // list not yet attached to the tag.
            tag.m_128365_("Enchantments", list);
        }
    }
}
