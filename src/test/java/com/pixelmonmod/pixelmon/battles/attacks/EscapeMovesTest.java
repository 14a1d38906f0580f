/*
 * Checks what Teleport does for an Abra that is the player's only party member, playing each
 * battle by clicking the client's battle screen. Setup keeps what clearParty returns and puts a
 * level-50 Abra in slot 0. Teardown ends any battle, waits for the screen to close, removes
 * spawned Pokémon and hands the kept party to restoreParty. The fight helper opens the Fight menu,
 * clicks a move and waits for the turn to advance or the battle to end. The log helper reads the
 * client's battle messages as plain strings for the assertions.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.npc.NPCInteractionTest;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The player's Abra, alone in the party, uses Teleport (the first move on the Fight menu; Growl the second). */
class EscapeMovesTest
{
    /**
     * Whatever clearParty returned, held until teardown passes it back to restoreParty.
     */
    private Pokemon[] before;
    private Pokemon abra;

    @BeforeEach
    void abraAlone()
    {
        this.before = TestGame.clearParty();
        // The Fight menu lists moves in this order, so fight(bc, 0) picks Teleport and fight(bc,
        // 1) picks Growl.
        this.abra = PokemonBuilder.builder().species("abra").level(50).moves(AttackRegistry.TELEPORT, AttackRegistry.GROWL).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, this.abra);
    }

    @AfterEach
    void restoreParty()
    {
        // A test that fails mid-battle leaves the battle open, so it is ended here and the screen
        // is given up to 100 ticks to close before the party is restored.
        TestGame.run("endbattle");
        assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        Play.removePokemonEntities();
        TestGame.restoreParty(this.before);
    }

    private static void fight(BattleController bc, int move)
    {
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        // The turn is read before the clicks, so the wait below compares against the turn the move
        // was chosen in.
        int turn = bc.battleTurn;
        Play.clickLabelled("gui.mainmenu.fight");
        Play.click(move);
        // The wait's result is not checked: Teleport in a wild battle ends it without a new turn,
        // so either outcome stops the wait, and callers assert on the log or battleEnded instead.
        Play.tickUntil(40, () -> bc.battleTurn != turn || bc.battleEnded);
    }

    private static List<String> log()
    {
        // The message log is on the client side, so it is read through callOnClient and each
        // Component is turned into its string.
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    /** Against an NPC trainer, with no Pokémon to switch to, Teleport fails; the next turn the Growl clicked is used and the battle goes on. */
    @Test
    void teleportFailsInATrainerBattleWithNothingInReserve()
    {
        NPC npc = NPCInteractionTest.spawnNPC("{\"interactions\": [{\"event\": \"pixelmon:right_click\", \"conditions\": " + NPCInteractionTest.MAIN_HAND + ", \"results\": "
                + "{\"type\": \"pixelmon:constant\", \"value\": [{\"type\": \"pixelmon:player_start_npc_battle\"}]}}]}");
        // Snorlax knows only Splash, so Abra takes no damage over the two turns played.
        npc.getParty().set(0, PokemonBuilder.builder().species("snorlax").level(100).moves(AttackRegistry.SPLASH).build());
        try
        {
            NPCInteractionTest.rightClick(npc);
            // One tick lets the team-selection screen open before Abra is picked and confirmed.
            TestGame.tick(1);
            Play.clickLabelled("Abra");
            Play.clickLabelled("gui.done");
            BattleController bc = BattleRegistry.getBattle(TestGame.player());
            fight(bc, 0);
            assertTrue(log().contains("But it failed!"), log()::toString);
            fight(bc, 1);
            // The battle must still be running after the second turn, showing that the failed
            // Teleport did not end it.
            assertFalse(bc.battleEnded, log()::toString);
            assertTrue(log().contains("Abra used Growl!"), log()::toString);
        }
        finally
        {
            // This sits in finally so the battle is ended and the NPC removed even when an
            // assertion above fails.
            TestGame.run("endbattle");
            npc.m_146870_();
        }
    }

    /** Against a wild Snorlax, Teleport takes the player's Abra away at once: the battle ends as a flight. */
    @Test
    void teleportFleesAWildBattleAtOnce()
    {
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        // The wild Snorlax keeps only Splash, so nothing it does can end the battle before
        // Teleport does.
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(this.abra, wild);
        fight(bc, 0);
        assertTrue(bc.battleEnded, log()::toString);
        // The flight message can reach the client after the battle ends on the server, so the log
        // is polled for up to 20 ticks.
        assertTrue(Play.tickUntil(20, () -> log().contains("You fled from the battle.")), log()::toString);
        assertEquals(0, log().stream().filter(line -> line.contains("escape")).count(), log()::toString);
    }
}
