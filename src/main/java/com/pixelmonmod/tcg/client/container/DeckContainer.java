/*
 * Builds the menu for a deck: 60 card slots on a 10 by 6 grid, the card back and coin slots in a
 * column to the right, then the player's inventory and hotbar as BinderContainer.HolderSlot. Each
 * deck slot and the shift-click handler check the deck's lock first, so a locked deck can be
 * neither filled nor emptied here. Shift-click splits the slot list at the deck inventory's size,
 * with deck slots below it and player slots above. The deck inventory gets m_5856_ for the player
 * in the constructor and m_5785_ in m_6877_.
 */
package com.pixelmonmod.tcg.client.container;

import com.pixelmonmod.pixelmon.init.registry.ContainerRegistration;
import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.CoinItem;
import com.pixelmonmod.tcg.item.DeckItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The menu of a deck: 60 card slots (10 by 6), a slot for the deck's card back and one for its
 * coin, then the player's inventory and hotbar. A locked deck's slots cannot be changed.
 */
public class DeckContainer extends AbstractContainerMenu {
    /**
     * Card slots use indices 0 to 59; the next two inventory indices hold the card back and the
     * coin.
     */
    public static final int CARD_SLOTS = 60;
    public static final int CARD_BACK_SLOT = 60;
    public static final int COIN_SLOT = 61;

    public final Container inventory;
    public final DeckItem.Deck deck;

    public DeckContainer(int windowId, Player player, Inventory playerInventory, DeckItem.Deck deck) {
        super(ContainerRegistration.DECK.get(), windowId);
        this.deck = deck;
        this.inventory = deck.inventory;
        // The matching m_5785_ call is made in m_6877_ when the menu closes.
        this.inventory.m_5856_(player);

        for (int i = 0; i < CARD_SLOTS; i++) {
            // There are ten cards per row, so card 25 sits in column 5, row 2, at x 98 and y 54.
            this.m_38897_(new DeckSlot(this.deck, i, 8 + (i % 10) * 18, 18 + (i / 10) * 18));
        }
        // Both extra slots sit at x 198, one row apart, beside the card grid.
        this.m_38897_(new DeckSlot(this.deck, CARD_BACK_SLOT, 198, 18));
        this.m_38897_(new DeckSlot(this.deck, COIN_SLOT, 198, 36));
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // The inventory starts at y 138, below the six card rows and lower than in the
                // binder menu.
                this.m_38897_(new BinderContainer.HolderSlot(playerInventory, col + row * 9 + 9, 8 + col * 18, 138 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new BinderContainer.HolderSlot(playerInventory, col, 8 + col * 18, 196));
        }
    }

    public DeckContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The player passed on is the owner of the given inventory.
        this(windowId, playerInventory.f_35978_, playerInventory, DeckItem.Deck.fromBuffer(buffer));
    }

    @Override
    public boolean m_6875_(Player player) {
        return this.inventory.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack moved = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        // When the deck is locked nothing moves and EMPTY is returned.
        if (slot != null && slot.m_6657_() && !this.deck.isLocked()) {
            ItemStack stack = slot.m_7993_();
            moved = stack.m_41777_();
            int deckSize = this.inventory.m_6643_();
            if (index < deckSize) {
                // Deck slots were added first, so indices below deckSize move to the player's
                // slots and the rest move to the deck.
                if (!this.m_38903_(stack, deckSize, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(stack, 0, deckSize, false)) {
                return ItemStack.f_41583_;
            }
            // A stack that moved in full empties the slot; after a partial move the remainder
            // stays there.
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
        this.f_38848_.forEach(containerListener -> containerListener.m_142153_(this, 0, 0));
        this.inventory.m_5785_(player);
    }

    /**
     * One card per card slot; the last two slots take a card back and a coin.
     */
    public static class DeckSlot extends Slot {
        private final DeckItem.Deck deck;

        public DeckSlot(DeckItem.Deck deck, int slot, int x, int y) {
            super(deck.inventory, slot, x, y);
            this.deck = deck;
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // The lock is checked before anything else, so a locked deck accepts no item in any
            // slot.
            if (this.deck.isLocked()) {
                return false;
            }
            // Slot 60 takes only card backs and slot 61 only coins; every other index takes only
            // cards.
            if (this.getSlotIndex() == CARD_BACK_SLOT) {
                return stack.m_41720_() instanceof CardBackItem;
            }
            if (this.getSlotIndex() == COIN_SLOT) {
                return stack.m_41720_() instanceof CoinItem;
            }
            return stack.m_41720_() instanceof CardItem;
        }

        @Override
        public boolean m_8010_(Player player) {
            // A locked deck also refuses pick-up, so its contents are fixed in both directions.
            return !this.deck.isLocked() && super.m_8010_(player);
        }

        @Override
        public int m_6641_() {
            // Every deck slot holds one item, including the card back and coin slots.
            return 1;
        }
    }
}
