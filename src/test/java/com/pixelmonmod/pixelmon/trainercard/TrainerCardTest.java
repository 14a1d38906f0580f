/*
 * Opens the trainer card with the key press on the client. It then checks both the packet the
 * server filled in and the text drawn in one frame. A second test gives an egg by /pokegive and
 * checks that the card shows it only as an egg. Party slot 0, or the whole party, is saved first;
 * in finally the screen is closed and the party put back.
 */
package com.pixelmonmod.pixelmon.trainercard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.trainerCard.TrainerCardScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard.TrainerCardPacket;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class TrainerCardTest
{
    /** Job 80 (trainer card): the trainer card key opens the own card, which the server fills with name and party, and a frame shows. */
    @Test
    void trainerCardKeyShowsTheOwnCardFromTheServer()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // Only slot 0 is saved, because only slot 0 is changed.
        Pokemon before = party.get(0);
        party.set(0, PokemonBuilder.builder().species("pikachu").level(5).build());
        try
        {
            // The trainer card key (U).
            Play.press(85);
            // The tick lets the server send the card data before the screen is read.
            TestGame.tick(1);

            TrainerCardScreen screen = assertInstanceOf(TrainerCardScreen.class, LocalNetwork.callOnClient(() -> Minecraft.m_91087_().f_91080_));
            TrainerCardPacket card = screen.getTrainerCard();
            assertEquals("Player", card.name);
            assertEquals("Pikachu", card.party[0].getSpecies().getName());
            List<String> drawn = Play.frameText();
            // The counters are taken from the packet itself, so the check depends only on them
            // being drawn as received, not on the player's stats. Money uses toPlainString: a
            // BigDecimal of 1E+3 is expected as 1000.
            assertTrue(drawn.containsAll(List.of("Player", "Pikachu", "Lv. 5", "Seen: " + card.seen, "Caught: " + card.caught, "Wins: " + card.wins, "Losses: " + card.losses, "Money: " + card.money.toPlainString())), drawn::toString);
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            party.set(0, before);
        }
    }

    /** An egg in the party is on the card as an egg, as on the party overlay: neither its species nor a level. */
    @Test
    void anEggIsOnTheCardOnlyAsAnEgg()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            // The egg goes into the party that clearParty just emptied, so it is the only entry
            // the card can show.
            TestGame.run("pokegive Player eevee egg");
            Play.press(85);
            TestGame.tick(1);
            assertInstanceOf(TrainerCardScreen.class, Play.screen());
            List<String> drawn = Play.frameText();
            assertTrue(drawn.contains("Egg"), drawn::toString);
            assertFalse(drawn.contains("Eevee") || drawn.contains("Lv. 1"), drawn::toString);
        }
        finally
        {
            // The screen is closed before the party is restored, so the card is not drawn from a
            // party that is changing.
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.restoreParty(before);
        }
    }
}
