/*
 * Checks that giving a ribbon through pokeedit posts ReceiveRibbon events. With only a Post
 * listener, the ribbon is added and one event carries the party's Eevee. Once a Pre listener
 * cancels, a second ribbon is not added and no further Post event arrives. The player's party is
 * stashed first and restored in finally.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.event.RibbonEvent;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;

/** A ribbon given with /pokeedit posts RibbonEvent.ReceiveRibbon; a listener cancelling its Pre keeps it from the Pokémon. */
class RibbonEventTest
{
    @Test
    void aRibbonGivenWithPokeeditIsReceivedUnlessCancelled()
    {
        // The party is stashed so the pokegive Eevee is the only Pokémon, and the player's own
        // come back afterwards.
        Pokemon[] before = TestGame.clearParty();
        List<RibbonEvent.ReceiveRibbon.Post> received = new ArrayList<>();
        Consumer<RibbonEvent.ReceiveRibbon.Post> listener = received::add;
        Consumer<RibbonEvent.ReceiveRibbon.Pre> cancel = event -> event.setCanceled(true);
        Pixelmon.EVENT_BUS.addListener(RibbonEvent.ReceiveRibbon.Post.class, listener);
        try
        {
            PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
            TestGame.run("pokegive Player eevee");
            TestGame.run("pokeedit Player 1 ribbon:alert");
            assertEquals(1, received.size());
            assertEquals(party.get(0), received.get(0).getPokemon());
            assertEquals(1, party.get(0).getRibbons().size());

            // The cancelling listener is added only now, so the first ribbon went through
            // unhindered.
            Pixelmon.EVENT_BUS.addListener(RibbonEvent.ReceiveRibbon.Pre.class, cancel);
            TestGame.run("pokeedit Player 1 ribbon:absent_minded");
            assertEquals(1, party.get(0).getRibbons().size());
            // Still one Post event, so cancelling the Pre stops the Post as well as the ribbon.
            assertEquals(1, received.size());
        }
        finally
        {
            // Unregistered in finally so neither listener affects later tests if an assertion
            // fails.
            Pixelmon.EVENT_BUS.unregister(listener);
            Pixelmon.EVENT_BUS.unregister(cancel);
            TestGame.restoreParty(before);
        }
    }
}
