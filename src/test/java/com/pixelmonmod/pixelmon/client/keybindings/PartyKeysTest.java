package com.pixelmonmod.pixelmon.client.keybindings;

import static host.Play.SEND_OUT_KEY;
import static host.Play.press;
import static host.Play.screen;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import host.Play;
import host.TestGame;
import org.junit.jupiter.api.Test;

/** The party keys and the party overlay on the HUD, outside the battle screen. */
class PartyKeysTest
{
    /** Up, the previous Pokémon in the party. */
    private static final int PREVIOUS_POKEMON_KEY = 265;

    /**
     * R on the battle screen lets the player walk about; R again, as the message says, takes them back to the battle
     * screen (it went to the send-out key, which shares R: the server refused a send-out in battle and the player
     * could only forfeit).
     */
    @Test
    void theFreeRoamKeyTakesTheWalkingPlayerBackToTheBattle()
    {
        // clearParty returns the party as it was; the finally block hands it to restoreParty so
        // later tests find it unchanged.
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(0, PokemonBuilder.builder().species("pikachu").level(20).build());
        BattleController bc = Play.startWildBattle(party.get(0), Play.spawnWild("magikarp lvl:5"));
        PlayerParticipant participant = bc.getPlayer(TestGame.player());
        // The message count before the presses; the last assertion needs it unchanged, so the
        // second press must bring no refusal into the chat.
        int chat = TestGame.player().receivedMessages().size();
        try
        {
            press(SEND_OUT_KEY);
            // The first press hides the battle screen at once, with no tick, while the battle goes
            // on.
            assertNull(screen());
            assertTrue(participant.freeToMove);
            press(SEND_OUT_KEY);
            // Unlike the first press, the return to the battle screen is only checked after a
            // tick.
            TestGame.tick(1);
            assertInstanceOf(BattleScreen.class, screen());
            assertFalse(participant.freeToMove);
            assertTrue(TestGame.player().receivedMessages().size() == chat, () -> TestGame.player().receivedMessages().toString());
        }
        finally
        {
            // The battle is ended and given ticks to wind up before the entities are removed and
            // the party restored, since its Pikachu is party slot 0.
            bc.endBattle();
            TestGame.tick(3);
            Play.removePokemonEntities();
            TestGame.restoreParty(before);
        }
    }

    /**
     * Up (the previous Pokémon) with the sixth slot selected and the party since emptied finds no Pokémon and leaves
     * the selection as it is, instead of the client searching the empty party for ever.
     */
    @Test
    void thePreviousPokemonKeyOnAnEmptiedPartyLeavesTheSelection()
    {
        Pokemon[] before = TestGame.clearParty();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The selection is saved because the test moves it to the sixth slot (index 5); the
        // finally block puts it back.
        int selected = party.getSelectedSlot();
        try
        {
            party.set(5, PokemonBuilder.builder().species("pikachu").level(5).build());
            TestGame.tick(1);
            // From any slot, Up goes round to the only Pokémon, in the sixth slot.
            press(PREVIOUS_POKEMON_KEY);
            assertEquals(5, party.getSelectedSlot());
            // Emptying the slot leaves the selection on a slot with no Pokémon, with no Pokémon
            // anywhere in the party.
            party.set(5, null);
            TestGame.tick(1);

            // The client searched the empty party round and round here (the game, and the test, hung).
            press(PREVIOUS_POKEMON_KEY);
            assertEquals(5, party.getSelectedSlot());
        }
        finally
        {
            TestGame.restoreParty(before);
            party.setSelectedSlot(selected, true);
            TestGame.tick(1);
        }
    }
}
