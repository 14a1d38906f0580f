/*
 * Checks that a reload fills the card, set and theme deck registries, and that the client sees the
 * same cards in the compendium screen. The test runs reload and compares counts and names against
 * CARD_FILES. It then uses Play to have the player use the compendium and read what the screen
 * shows. The finally block empties the held item and closes the screen, so a failed assertion
 * still leaves the player and client reset.
 */
package com.pixelmonmod.tcg.init.loaders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.tcg.api.accessors.CardSets;
import com.pixelmonmod.tcg.api.accessors.Cards;
import com.pixelmonmod.tcg.api.accessors.TCGItems;
import com.pixelmonmod.tcg.api.accessors.ThemeDecks;
import com.pixelmonmod.tcg.client.gui.CompendiumScreen;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class TCGLoadersTest
{
    /**
     * Expected card count after a reload, checked against both the server-side registry and the
     * compendium screen's list.
     */
    private static final int CARD_FILES = 16;

    @Test
    void reloadLoadsCardsSetsAndDecksAndTheClientGetsTheCards()
    {
        TestGame.run("reload");
        assertEquals(CARD_FILES, Cards.getAll().size());
        assertEquals("base", CardSets.get(1).getName());
        assertEquals("zap", ThemeDecks.get(1).getName());
        assertEquals("Zap!", ThemeDecks.get(1).getItemStack().m_41786_().getString());

        // The compendium lists the cards.
        try
        {
            // The player holds the compendium up to the sky and uses it.
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TCGItems.compendium));
            Play.standAt(Play.X, Play.Z);
            // The aim point sits straight above the spot the player stands on, at height 100.
            Play.aimAt(new Vec3(Play.X, 100, Play.Z));
            Play.use();
            assertEquals(CARD_FILES, assertInstanceOf(CompendiumScreen.class, Play.screen()).getCards().size());
            // The second page, turned with its button, holds the last card.
            Play.clickLabelled(">");
            // Items 2 and 3 of the frame text are the card line and the page counter, so the page
            // after the button shows base1-102 and reads 2/2.
            assertEquals(List.of("base1-102 Water Energy", "2/2"), Play.frameText().subList(2, 4));
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The screen is closed inside LocalNetwork.runOnClient, so it runs on the client side
            // and not on the test thread.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
        }
    }
}
