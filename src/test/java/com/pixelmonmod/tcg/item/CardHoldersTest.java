package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.client.container.BinderContainer;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.client.gui.BinderScreen;
import com.pixelmonmod.tcg.client.gui.DeckScreen;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import host.Play;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class CardHoldersTest
{
    private static final int CARD_SLOT = 9;

    /** Uses the holder in the main hand, shift-clicks a card from inventory slot 9 into it on its screen, closes it and reads it again. */
    private static String putCardIn(Item holder, Class<? extends AbstractContainerMenu> menuType, Class<? extends Screen> screenType)
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ItemStack stack = new ItemStack(holder);
        inventory.m_6836_(inventory.f_35977_, stack);
        inventory.m_6836_(CARD_SLOT, Cards.fromCode("base1-58").getItemStack(1));
        try
        {
            // The player holds it up to the sky and uses it.
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertInstanceOf(menuType, player.f_36096_);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) assertInstanceOf(screenType, Minecraft.m_91087_().f_91080_);
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, CARD_SLOT), true);
            LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
            TestGame.tick(1);
            assertEquals(0, inventory.m_8020_(CARD_SLOT).m_41613_(), "the card left the inventory");

            Play.use();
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
        assertEquals("base1-58", putCardIn(ItemRegistration.BINDER.get(), BinderContainer.class, BinderScreen.class));
        assertEquals("base1-58", putCardIn(ItemRegistration.DECK.get(), DeckContainer.class, DeckScreen.class));
    }
}
