/*
 * Opens a booster pack as a player would and checks the result both through the inventory and
 * through PackOpenEvent.Post on TCG.EVENT_BUS. The pack first gets its set while it sits in the
 * inventory. It is then used against the sky and confirmed on PackConfirmScreen. The test counts
 * the card items gained and checks the pack's rarity mix against a fixed list. The finally block
 * closes the screen, removes the listener, and clears the held slot and all card items, so later
 * tests start without them.
 */
package com.pixelmonmod.tcg.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.tcg.TCG;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.events.PackOpenEvent;
import com.pixelmonmod.tcg.client.gui.PackConfirmScreen;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class PackItemTest
{
    @Test
    void usingAPackAndConfirmingAddsItsCardsAndPostsPackOpenEvent()
    {
        ServerPlayer player = TestGame.player();
        Inventory inventory = player.m_150109_();
        ItemStack pack = new ItemStack(TCGItems.pack);
        inventory.m_6836_(inventory.f_35977_, pack);
        // One tick with the pack in the inventory must write SetID 1 into its tag; the tag has to
        // exist by then or the read fails.
        TestGame.tick(1);
        assertEquals(1, pack.m_41783_().m_128451_("SetID"), "the pack gets its set while in the inventory");

        int before = cards(inventory);
        // Every PackOpenEvent.Post is recorded; the listener is unregistered in finally so later
        // tests' packs do not add to this list.
        List<PackOpenEvent> events = new ArrayList<>();
        Consumer<PackOpenEvent.Post> listener = events::add;
        TCG.EVENT_BUS.addListener(PackOpenEvent.Post.class, listener);
        try
        {
            // The player holds the pack up to the sky and uses it.
            Play.standAt(Play.X, Play.Z);
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertInstanceOf(PackConfirmScreen.class, Play.screen());
            Play.clickLabelled("gui.yes");

            assertEquals(1, events.size());
            // The ItemStack object put in the hand is checked directly, so the pack must have been
            // emptied in place.
            assertTrue(pack.m_41619_(), "the pack is used up");
            // Cards already held (left by other tests) are not the pack's.
            int cards = cards(inventory) - before;
            // The gain in card items must equal the number of cards the event reports, so each
            // reported card reached the inventory.
            assertEquals(events.get(0).getCards().length, cards);
            assertEquals(10, cards);
            // The base set's rules: one rare or better, three uncommons and six commons.
            List<CardRarity> rarities = Arrays.stream(events.get(0).getCards()).map(ImmutableCard::getRarity).sorted().toList();
            assertEquals(List.of(CardRarity.COMMON, CardRarity.COMMON, CardRarity.COMMON, CardRarity.COMMON, CardRarity.COMMON, CardRarity.COMMON,
                    CardRarity.UNCOMMON, CardRarity.UNCOMMON, CardRarity.UNCOMMON, CardRarity.RARE), rarities);
        }
        finally
        {
            // The player shuts the pack's screen (Escape), which would take the keys of a later test.
            Play.press(256);
            TCG.EVENT_BUS.unregister(listener);
            inventory.m_6836_(inventory.f_35977_, ItemStack.f_41583_);
            // Every card item in the list is cleared, not only this pack's, so cards left by
            // earlier tests go as well.
            for (int i = 0; i < inventory.f_35974_.size(); i++)
            {
                if (inventory.f_35974_.get(i).m_41720_() instanceof CardItem)
                {
                    inventory.f_35974_.set(i, ItemStack.f_41583_);
                }
            }
        }
    }

    /**
     * Sums stack sizes, so a stack of two copies of a card counts as two.
     */
    private static int cards(Inventory inventory)
    {
        int cards = 0;
        for (ItemStack stack : inventory.f_35974_)
        {
            if (stack.m_41720_() instanceof CardItem)
            {
                cards += stack.m_41613_();
            }
        }
        return cards;
    }
}
