package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.ReplaceMoveScreen;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/**
 * /learnmove and /teach given a slot typed from 1, checked against learnsets and the moveset they
 * leave.
 */
class LearnMoveCommandTest
{
    /**
     * Cut is a move now: /learnmove finds it and asks the species' learnset (Bulbasaur learned it as an HM in
     * the old games, Magikarp never did), and a form's own learnset where it has one; /teach gives it with its own PP.
     */
    @Test
    void cutIsFoundAndTaughtWithItsData()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // This is a copy, because the slots are emptied next; the finally block sets them back one
        // by one.
        Pokemon[] before = party.getAll().clone();
        for (int i = 0; i < 6; i++)
        {
            party.set(i, null);
        }
        try
        {
            // The party starts empty, so the Pokémon fill slots in order: Magikarp 1, Bulbasaur 2,
            // Hisuian Zoroark 3, Zoroark 4. The commands count slots from 1, party.get from 0.
            TestGame.run("pokegive Player magikarp");
            assertEquals("Magikarp cannot learn Cut.", TestGame.run("learnmove Player 1 cut").get(0));
            TestGame.run("pokegive Player bulbasaur");
            assertEquals("The Bulbasaur of Player learned the move.", TestGame.run("learnmove Player 2 cut").get(0));
            assertTrue(party.get(1).getMoveset().stream().anyMatch(a -> a.getMove().getAttackName().equals("Cut")));
            // A Hisuian Zoroark has moves of its own (Bitter Malice at 46), which plain Zoroark has not.
            TestGame.run("pokegive Player zoroark form:hisuian");
            assertEquals("The Zoroark of Player learned the move.", TestGame.run("learnmove Player 3 bitter_malice").get(0));
            TestGame.run("pokegive Player zoroark");
            assertEquals("Zoroark cannot learn Bitter Malice.", TestGame.run("learnmove Player 4 bitter_malice").get(0));

            assertTrue(TestGame.run("teach Player 1 cut").get(0).contains("Cut"));
            // The move /teach just gave is taken as the last in the moveset.
            Attack cut = party.get(0).getMoveset().get(party.get(0).getMoveset().size() - 1);
            assertEquals("Cut", cut.getMove().getAttackName());
            // 30 is the PP Cut is expected to carry from its own move data.
            assertEquals(30, cut.pp);
        }
        finally
        {
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** Moves taught into empty slots reach the client: the next /teach offers all four on the replace screen. */
    @Test
    void movesTaughtIntoEmptySlotsShowOnTheReplaceScreen()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            // At level 1 the Magikarp knows only Splash, so three taught moves fill the empty
            // slots and the fourth /teach finds the moveset full, opening the replace screen.
            TestGame.run("pokegive Player magikarp lvl:1");
            TestGame.run("teach Player 1 make_it_rain");
            TestGame.run("teach Player 1 tackle");
            TestGame.run("teach Player 1 bounce");
            TestGame.run("teach Player 1 cut");
            assertInstanceOf(ReplaceMoveScreen.class, Play.screen());
            assertEquals(List.of("Splash", "Make It Rain", "Tackle", "Bounce", "Don't Learn"), Play.labels());
            // Choosing not to learn leaves the moveset as it is.
            Play.clickLabelled("replaceattack.dontlearn");
        }
        finally
        {
            LocalNetwork.runOnClient(() -> Minecraft.m_91087_().m_91152_(null));
            TestGame.restoreParty(before);
        }
    }
}
