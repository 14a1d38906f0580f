package com.pixelmonmod.pixelmon.client.gui.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.Play;
import host.TestGame;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class ChooseStarterTest
{
    /**
     * A server mod takes the starter's receipt away (it cancels PokemonReceivedEvent): the player's pick is used up and
     * nothing is given, and the starter screen, which cannot be closed, is not offered again and again afterwards.
     */
    @Test
    void aStarterReceiptCancelledByAModEndsTheOffer()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = TestGame.clearParty();
        // Only receipts caused by "Starter" are cancelled; other gifts still go through.
        Consumer<PokemonReceivedEvent> mod = event -> event.setCanceled("Starter".equals(event.getCause()));
        Pixelmon.EVENT_BUS.addListener(PokemonReceivedEvent.class, mod);
        try
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.run("starter");
            TestGame.tick(2);
            assertInstanceOf(ChooseStarterScreen.class, Play.screen());
            Play.frameText();
            // Picks the first starter, then confirms it with Yes.
            Play.click(0);
            Play.frameText();
            Play.clickLabelled("gui.yes");
            assertNull(Play.screen());
            // The pick counts as used even though nothing was given.
            assertTrue(party.starterPicked);
            assertEquals(0, party.countAll());
            // The offer comes every 100 ticks while the player still has to pick.
            TestGame.tick(120);
            assertNull(Play.screen());
        }
        finally
        {
            // The listener is removed in finally so later tests receive their starters.
            Pixelmon.EVENT_BUS.unregister(mod);
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.restoreParty(before);
        }
    }
}
