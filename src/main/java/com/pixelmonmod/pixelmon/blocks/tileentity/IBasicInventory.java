/*
 * Default Container behaviour built on an implementer's m_6643_ slot count, m_8020_ reader and
 * m_6836_/m_8016_ writers; each loop walks indices from zero up to that count.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IBasicInventory extends Container {

    /** The slots as a new list; changing the list does not change the inventory. */
    default NonNullList<ItemStack> getContents() {
        // Slots start as ItemStack.f_41583_, so slots that read null keep that filler instead of
        // null.
        NonNullList<ItemStack> contents = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < this.m_6643_(); i++) {
            if (this.m_8020_(i) != null) {
                contents.set(i, this.m_8020_(i));
            }
        }
        return contents;
    }

    /** Puts the stack in the first empty slot; false when no slot is empty. */
    default boolean addToInventory(ItemStack stack) {
        for (int i = 0; i < this.m_6643_(); i++) {
            // A null slot, or one where m_41619_ holds, counts as free.
            if (this.m_8020_(i) == null || this.m_8020_(i).m_41619_()) {
                this.m_6836_(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    default ItemStack m_7407_(int index, int count) {
        if (m_8020_(index) != null) {
            // When count covers the stack, for example 5 items with count 8, the whole stack is
            // returned and m_8016_ is run on the slot.
            if (m_8020_(index).m_41613_() <= count) {
                ItemStack itemStack = m_8020_(index);
                m_8016_(index);
                return itemStack;
            } else {
                ItemStack itemstack = m_8020_(index).m_41620_(count);
                // After m_41620_ takes count off, a slot left at size 0 is cleared.
                if (m_8020_(index).m_41613_() == 0)
                    m_8016_(index);
                return itemstack;
            }
        }
        // A null slot yields null, not an empty stack.
        return null;
    }

    default int m_6893_() {
        return 64;
    }

    @Override
    default void m_5856_(Player player) {

    }

    @Override
    default void m_5785_(Player player) {

    }

    @Override
    default boolean m_7013_(int index, ItemStack stack) {
        return true;
    }

    default void m_6211_() {
        for (int i = 0; i < this.m_6643_(); i++) {
            this.m_8016_(i);
        }
    }
}
