/*
 * Tests the binder and deck holders through the player's own clicks. Each test puts a holder in
 * the slot Play.use uses from and uses it against the sky to open its container screen. It then
 * moves a card between inventory slot 9 and the holder's slots, and reopens the holder to read
 * what it kept. Cards are read back by code through Cards.fromNBT on the stack's tag. Each test
 * clears the slots it filled in finally, because the player and inventory are shared with the
 * other tests of the same game.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.api.util.helper.LogicHelper;
import com.pixelmonmod.tcg.client.container.BinderContainer;
import com.pixelmonmod.tcg.client.container.DeckContainer;
import com.pixelmonmod.tcg.client.gui.BinderScreen;
import com.pixelmonmod.tcg.client.gui.DeckScreen;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class CardHoldersTest
{
    /**
     * Index 9 is past the hotbar's nine slots (0 to 8), so the card never sits in the hand that
     * uses the holder.
     */
    private static final int CARD_SLOT = 9;

    /** Uses the holder in the main hand, shift-clicks a card from inventory slot 9 into it on its screen, closes it and reads it again. */
    private static String putCardIn(Item holder, Class<? extends AbstractContainerMenu> menuType, Class<? extends Screen> screenType)
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ItemStack stack = new ItemStack(holder);
        // The holder goes into the slot indexed by f_35977_, the one the later Play.use calls use
        // from.
        inventory.m_6836_(inventory.f_35977_, stack);
        inventory.m_6836_(CARD_SLOT, Cards.fromCode("base1-58").getItemStack(1));
        try
        {
            // The player holds it up to the sky and uses it.
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            // Both the server's open menu and the client's screen are checked, so a holder that
            // opens only on one side fails here.
            assertInstanceOf(menuType, player.f_36096_);
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) assertInstanceOf(screenType, Minecraft.m_91087_().f_91080_);
            // The true flag makes this a shift-click, which sends the card from slot 9 into the
            // holder with no target slot chosen.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, CARD_SLOT), true);
            // Key 256 (Escape) is sent straight to the screen on the client thread; the following
            // tick lets the close take effect before slot 9 is checked as empty.
            LocalNetwork.runOnClient(() -> screen.m_7933_(256, 0, 0));
            TestGame.tick(1);
            assertEquals(0, inventory.m_8020_(CARD_SLOT).m_41613_(), "the card left the inventory");

            // The second use reopens the holder; slot 0 of the new menu is where the shift-click
            // put the card, so reading it shows whether the card outlived the close.
            Play.use();
            ItemStack kept = player.f_36096_.m_38853_(0).m_7993_();
            // The menu is closed on the server before the card code is returned, so no screen
            // stays open for the next call.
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
        // Both holders take the same card, base1-58, so each call must leave slot 9 and the held
        // slot empty for the next one, which its finally block does.
        assertEquals("base1-58", putCardIn(ItemRegistration.BINDER.get(), BinderContainer.class, BinderScreen.class));
        assertEquals("base1-58", putCardIn(ItemRegistration.DECK.get(), DeckContainer.class, DeckScreen.class));
    }

    /** The card moved by plain clicks on the holder's screen: picked from one slot, put down in the other; then the screen is closed. */
    private static void moveByClicks(Slot from, Slot to)
    {
        // Works on whatever screen is open, so the caller must have opened the holder first; the
        // first click lifts the stack onto the cursor and the second sets it down.
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Play.screen();
        TestGame.clickSlot(screen, from, false);
        TestGame.clickSlot(screen, to, false);
        Play.press(256);
    }

    private static List<String> heldTooltip()
    {
        // Runs on the client thread and maps the held stack's tooltip lines, built with the plain
        // flags (both false), to strings.
        return LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91074_.m_21205_()
                .m_41651_(null, new TooltipFlag.Default(false, false)).stream().map(Component::getString).toList());
    }

    @Test
    void themeDeckCardTakenOutAndPutBackByClicksIsSaved()
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        // Later asserts rely on theme deck 1: its slot 0 holds base1-58, its tooltip names it
        // Zap!, and it holds 60 cards.
        inventory.m_6836_(inventory.f_35977_, ThemeDecks.get(1).getItemStack());
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) assertInstanceOf(DeckScreen.class, Play.screen());
            // Taking the card from slot 0 into slot 9 must lower the count in the held deck's
            // tooltip by one, from 60 to 59.
            moveByClicks(screen.m_6262_().m_38853_(0), TestGame.inventorySlot(screen, CARD_SLOT));
            assertEquals("base1-58", Cards.fromNBT(inventory.m_8020_(CARD_SLOT).m_41783_()).getCode());
            assertEquals(List.of("Zap!", "Cards: 59"), heldTooltip());

            // moveByClicks closed the first screen, so the deck is used again and Play.screen
            // returns the new one.
            Play.use();
            screen = (AbstractContainerScreen<?>) Play.screen();
            moveByClicks(TestGame.inventorySlot(screen, CARD_SLOT), screen.m_6262_().m_38853_(0));
            assertEquals(List.of("Zap!", "Cards: 60"), heldTooltip());
            // After the card goes back, the cards read from the held stack must equal theme deck
            // 1's own list, so the round trip changed nothing.
            assertEquals(ThemeDecks.get(1).getCards(), LogicHelper.getCards(player, inventory.m_8020_(inventory.f_35977_)));
        }
        finally
        {
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            inventory.m_6836_(CARD_SLOT, ItemStack.f_41583_);
        }
    }

    /** A locked deck says so in its name, and its screen takes no card. */
    @Test
    void lockedDeckIsNamedLockedAndTakesNoCard()
    {
        Inventory inventory = TestGame.player().m_150109_();
        // The inventory is emptied first, so the given deck is the only holder in it; the single
        // chat line shows the Locked suffix that DeckLocked:1b adds to the name.
        inventory.m_6211_();
        assertEquals(List.of("Gave 1 [Zap! (Locked)] to Player"), TestGame.run("give Player tcg:deck{deck:\"zap\",DeckLocked:1b}"));
        inventory.m_6836_(CARD_SLOT, Cards.fromCode("base1-58").getItemStack(1));
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) assertInstanceOf(DeckScreen.class, Play.screen());
            // The same shift-click as in putCardIn is tried; a locked deck must leave a count of 1
            // in slot 9.
            TestGame.clickSlot(screen, TestGame.inventorySlot(screen, CARD_SLOT), true);
            Play.press(256);
            assertEquals(1, inventory.m_8020_(CARD_SLOT).m_41613_(), "the card stayed in the inventory");
        }
        finally
        {
            // The same clearing call as at the start removes the given deck as well as the card.
            inventory.m_6211_();
        }
    }

    /** The binder's second page: a card put down there by clicks is there again when the binder is reopened. */
    @Test
    void binderPageTurnedByItsButtonTakesTheCard()
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        inventory.m_6836_(inventory.f_35977_, new ItemStack(ItemRegistration.BINDER.get()));
        inventory.m_6836_(CARD_SLOT, Cards.fromCode("base1-58").getItemStack(1));
        try
        {
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertInstanceOf(BinderScreen.class, Play.screen());
            // The > button turns the page, and the frame's text must then include the counter
            // 2/12; the assertion message prints all drawn text if it does not.
            Play.clickLabelled(">");
            assertTrue(Play.frameText().contains("2/12"), Play.frameText().toString());
            AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) Play.screen();
            // The card goes by plain clicks into menu slot 24 while page two is shown.
            moveByClicks(TestGame.inventorySlot(screen, CARD_SLOT), screen.m_6262_().m_38853_(24));

            // Reopening the binder and reading menu slot 24 shows whether the card put on page two
            // was kept.
            Play.use();
            assertEquals("base1-58", Cards.fromNBT(player.f_36096_.m_38853_(24).m_7993_().m_41783_()).getCode());
            Play.press(256);
        }
        finally
        {
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            inventory.m_6836_(CARD_SLOT, ItemStack.f_41583_);
        }
    }
}
