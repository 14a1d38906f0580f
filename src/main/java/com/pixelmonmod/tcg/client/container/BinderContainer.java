/*
 * Builds the menu for a binder: one slot for each binder inventory entry, all on the same 8 by 3
 * grid, then 27 inventory slots and 9 hotbar slots below. Slots on different pages share screen
 * positions, and BinderSlot uses the binder's current page to decide which of them are live.
 * Shift-click moves cards between the two ranges, which are split at the binder inventory's size.
 * HolderSlot keeps binders and decks in the player's slots from being picked up. The binder
 * inventory gets m_5856_ with the player in the constructor and the matching m_5785_ in m_6877_.
 */
package com.pixelmonmod.tcg.client.container;

import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.tcg.item.BinderItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.DeckItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of a binder: its 288 card slots come first (24 shown per page, 8 by 3), then the
 * player's inventory and hotbar. Each binder slot holds one card.
 */
public class BinderContainer extends AbstractContainerMenu {
    public final BinderItem.Binder binder;

    public BinderContainer(int windowId, Inventory playerInventory, BinderItem.Binder binder) {
        super(ContainerRegistration.BINDER.get(), windowId);
        this.binder = binder;
        // The matching m_5785_ call for this player is made in m_6877_ when the menu closes.
        this.binder.inventory.m_5856_(playerInventory.f_35978_);

        for (int i = 0; i < this.binder.inventory.m_6643_(); i++) {
            // This is the position within the page. With 24 per page, binder slot 40 is page slot
            // 16, which is column 0, row 2, at x 8 and y 54.
            int onPage = i % this.binder.getSizePage();
            this.m_38897_(new BinderSlot(this.binder, i, 8 + (onPage % 8) * 18, 18 + (onPage / 8) * 18));
        }
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices 9 to 35 make the three rows; row 0, column 0 maps to
                // index 9.
                this.m_38897_(new HolderSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0 to 8 get a row of their own at y 142.
            this.m_38897_(new HolderSlot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public BinderContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        this(windowId, playerInventory, BinderItem.Binder.fromBuffer(buffer));
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.binder.inventory.m_6542_(player);
    }

    /**
     * A card shift-clicked in the binder goes to the inventory, one from the inventory to the
     * first free binder slot.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack moved = ItemStack.f_41583_;
        // Binder slots were added first, so indices below binderSize are binder slots and the rest
        // belong to the player.
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            moved = stack.m_41777_();
            int binderSize = this.binder.inventory.m_6643_();
            if (index < binderSize) {
                // A card from the binder may go to any player slot, from binderSize to the last
                // slot.
                if (!this.m_38903_(stack, binderSize, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, binderSize, false)) {
                return ItemStack.f_41583_;
            }
            // If the whole stack moved, the slot is set to EMPTY; otherwise the remainder stays
            // and m_6654_ is called on the slot.
            if (stack.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return moved;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Every listener is called with this menu, 0 and 0 before the binder inventory gets its
        // m_5785_ for the player.
        this.f_38848_.forEach(containerListener -> containerListener.m_142153_(this, 0, 0));
        this.binder.inventory.m_5785_(player);
    }

    /**
     * A binder slot takes one card, and is only shown while its page is open.
     */
    public static class BinderSlot extends Slot {
        private final BinderItem.Binder binder;

        public BinderSlot(BinderItem.Binder binder, int slot, int x, int y) {
            super(binder.inventory, slot, x, y);
            this.binder = binder;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Only CardItem stacks are accepted.
            return stack.m_41720_() instanceof CardItem;
        }

        @Override
        public int m_6641_() {
            return 1;
        }

        public boolean m_6659_() {
            // Integer division gives the slot's page. With 24 per page, slot 30 gives 1, so it is
            // live only while page 1, the second page, is open.
            return this.getSlotIndex() / this.binder.getSizePage() == this.binder.getPage();
        }
    }

    /**
     * An inventory slot whose binder (or deck) cannot be picked up while its menu is open.
     */
    public static class HolderSlot extends Slot {
        public HolderSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_8010_(Player player) {
            ItemStack stack = this.m_7993_();
            // Any binder or deck stack in these slots is refused, not only the one this menu
            // belongs to; every other item falls back to the base rule.
            if (stack.m_41720_() instanceof BinderItem || stack.m_41720_() instanceof DeckItem) {
                return false;
            }
            return super.m_8010_(player);
        }
    }
}
