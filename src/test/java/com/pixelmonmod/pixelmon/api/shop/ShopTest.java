/*
 * Buys from and sells to a shop NPC through its screen and checks money, items and purchase
 * events. The NPC is spawned from JSON whose right-click interaction opens a shop with one Poké
 * Ball, bought for 200 and sold for 100. With a 300 balance, one buy leaves 100, a second buy is
 * refused because 100 < 200, and the sale brings it to 200. A listener on ShopEvent.Purchase.Post
 * records each completed purchase. Pressing Done clears the player's open shop.
 */
package com.pixelmonmod.pixelmon.api.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.events.ShopEvent;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.client.gui.npc.ShopkeeperScreen;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class ShopTest
{
    @Test
    void buyingFromAShopNPCTakesMoneyAndGivesTheItem()
    {
        // The main-hand condition keeps the right click from firing twice, once per hand.
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": {\"type\": \"pixelmon:constant\", \"value\": "
                + "[{\"type\": \"pixelmon:open_shop\", \"items\": [{\"item\": {\"id\": \"pixelmon:poke_ball\", \"Count\": 1}, \"buyPrice\": 200, \"sellPrice\": 100}]}]}}]}");
        ServerPlayer player = TestGame.player();
        BankAccount bank = BankAccountProxy.getBankAccountNow(player);
        // Only one purchase fits in 300: 300 - 200 = 100, which is below the 200 price.
        bank.setBalance(300);
        // Ball counts are checked relative to what the player already carries, so leftover Poké
        // Balls do not matter.
        int before = NPCInteractionTest.count(player, "poke_ball");
        List<ShopEvent.Purchase.Post> bought = new ArrayList<>();
        Consumer<ShopEvent.Purchase.Post> listener = bought::add;
        // The listener is registered before the first click so the purchase event is captured.
        Pixelmon.EVENT_BUS.addListener(ShopEvent.Purchase.Post.class, listener);

        NPCInteractionTest.rightClick(npc);
        assertInstanceOf(ShopkeeperScreen.class, Play.screen());
        assertTrue(Play.frameText().containsAll(List.of("Buy Poké Ball for 200", "Sell for 100")), Play.frameText()::toString);
        // Buy, on the shopkeeper's screen: one Poké Ball for 200; the balance reads as a plain amount (not 100.0).
        Play.click(0);
        assertEquals(100, bank.getBalance().intValue());
        // Giving 0 leaves the balance unchanged and only reads the chat line, which shows the
        // amount as 100 rather than 100.0.
        assertEquals("Gave 0 PokéDollars to Player (balance: " + (300 - 200) + ").", TestGame.run("givemoney Player 0").get(0));
        assertEquals(before + 1, NPCInteractionTest.count(player, "poke_ball"));
        // Exactly one event confirms that the listener fired once, for the single successful buy.
        assertEquals(1, bought.size());
        // The purchase's listeners are told of the Poké Ball bought.
        assertTrue(bought.get(0).getItem().m_150930_(PixelmonItems.poke_ball) && bought.get(0).getItem().m_41613_() == 1, bought.get(0).getItem()::toString);

        // Not enough money left for another: nothing moves.
        Play.click(0);
        // The refused buy leaves both the balance and the ball count unchanged.
        assertEquals(100, bank.getBalance().intValue());
        assertEquals(before + 1, NPCInteractionTest.count(player, "poke_ball"));
        // The listener is removed before selling, since a sale is not a purchase.
        Pixelmon.EVENT_BUS.unregister(listener);

        // Sell: the Poké Ball goes back for 100.
        Play.click(1);
        // Selling adds 100 to the remaining 100.
        assertEquals(200, bank.getBalance().intValue());
        assertEquals(before, NPCInteractionTest.count(player, "poke_ball"));
        Play.clickLabelled("gui.done");
        // Closing the screen with Done leaves no shop recorded for the player.
        assertNull(ShopFactory.getShop(player));
        npc.m_146870_();
    }
}
