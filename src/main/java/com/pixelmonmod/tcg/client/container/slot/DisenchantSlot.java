/*
 * Defines an inventory slot that admits only card items, routing the inherited m_5857_ check
 * through isItemValid so both give the same answer.
 */
package com.pixelmonmod.tcg.client.container.slot;

import com.pixelmonmod.tcg.item.CardItem;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class DisenchantSlot extends Slot {

    public DisenchantSlot(Container inv, int index, int xPos, int yPos) {
        super(inv, index, xPos, yPos);
    }

    /**
     * Only stacks whose item is a CardItem are accepted; every other item is rejected.
     */
    public boolean isItemValid(ItemStack itemstack) {
        return itemstack.m_41720_() instanceof CardItem;
    }

    @Override
    public boolean m_5857_(ItemStack itemstack) {
        // Delegating keeps the card-only rule in one place, so changing isItemValid also changes
        // this check.
        return isItemValid(itemstack);
    }

    @Override
    public int m_6641_() {
        // Returns a constant 1 regardless of the slot's contents.
        return 1;
    }
}
