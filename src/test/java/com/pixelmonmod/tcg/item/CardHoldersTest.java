package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.client.container.BinderContainer;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import host.TestGame;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class CardHoldersTest
{
    private static final int CARD_SLOT = 9;

    /** Uses the holder in the main hand, shift-clicks a card from inventory slot 9 into it, closes it and reads it again. */
    private static String putCardIn(Item holder, Class<? extends AbstractContainerMenu> menuType, int holderSlots)
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ItemStack stack = new ItemStack(holder);
        inventory.m_6836_(inventory.f_35977_, stack);
        inventory.m_6836_(CARD_SLOT, Cards.fromCode("base1-58").getItemStack(1));
        try
        {
            holder.m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
            AbstractContainerMenu menu = player.f_36096_;
            assertInstanceOf(menuType, menu);
            menu.m_7648_(player, holderSlots);
            menu.m_38946_();
            player.m_6915_();
            assertEquals(0, inventory.m_8020_(CARD_SLOT).m_41613_(), "the card left the inventory");

            holder.m_7203_(player.m_284548_(), player, InteractionHand.MAIN_HAND);
            ItemStack kept = player.f_36096_.m_38853_(0).m_7993_();
            player.m_6915_();
            return Cards.fromNBT(kept.m_41783_()).getCode();
        }
        finally
        {
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            inventory.m_6836_(CARD_SLOT, ItemStack.f_41583_);
        }
    }

    @Test
    void binderAndDeckKeepTheCardsPutIn()
    {
        TestGame.session();
        assertEquals("base1-58", putCardIn(ItemRegistration.BINDER.get(), BinderContainer.class, 288));
        assertEquals("base1-58", putCardIn(ItemRegistration.DECK.get(), DeckContainer.class, 62));
    }
}
