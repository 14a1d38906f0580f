/*
 * Checks Dynamax and Max Move behaviour by playing battles on the client's battle screen with the
 * player's Dynamaxed Pokémon. Setup keeps what clearParty returns and the party's
 * mega-items-unlocked value read before any test runs the dynamaxband command. Teardown ends the
 * battle, waits for the screen to close, removes spawned Pokémon, writes the saved unlock value
 * back and restores the party. Each test sets movesets by hand so the menu labels it clicks, such
 * as "G-Max Snooze 10/10", are known. The log helper reads the client's battle messages as
 * strings.
 */
package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Max Moves the player's Dynamaxed Pokémon uses in wild battles played on the battle screen. */
class MaxMovesTest
{
    private PlayerPartyStorage party;
    private Pokemon[] before;
    /**
     * Read in setup before any dynamaxband command runs, so teardown can undo the Dynamax Band the
     * tests give.
     */
    private EnumMegaItemsUnlocked unlocked;

    @BeforeEach
    void clearParty()
    {
        this.before = TestGame.clearParty();
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.unlocked = this.party.getMegaItemsUnlocked();
    }

    @AfterEach
    void restoreParty()
    {
        TestGame.run("endbattle");
        assertTrue(Play.tickUntil(100, () -> Play.screen() == null));
        Play.removePokemonEntities();
        // Written back only after the battle has ended and entities are gone, putting the unlock
        // setting back to its value from before the test.
        this.party.setMegaItemsUnlocked(this.unlocked);
        TestGame.restoreParty(this.before);
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    /** G-Max Snooze that knocks the wild Magikarp out does not fail afterwards (its drowsiness roll, half the time, is for a standing target). */
    @Test
    void gMaxSnoozeKnockingOutItsTargetDoesNotFail()
    {
        TestGame.run("dynamaxband Player");
        // The drowsiness roll succeeds half the time, so the battle is repeated. If the failure
        // followed that roll, eight battles would all miss it with a chance of (1/2)^8 = 1/256.
        for (int battle = 0; battle < 8; battle++)
        {
            // The party is cleared each round so pokegive puts the new Grimmsnarl in slot 0, where
            // get(0) reads it.
            this.party.clear();
            TestGame.run("pokegive Player grimmsnarl lvl:100 gmax");
            Pokemon grimmsnarl = this.party.get(0);
            grimmsnarl.getMoveset().clear();
            // With only Darkest Lariat, the Dynamax menu offers G-Max Snooze, which is then
            // clicked by its exact label.
            grimmsnarl.getMoveset().add(new Attack(AttackRegistry.DARKEST_LARIAT));
            PixelmonEntity wild = Play.spawnWild("magikarp lvl:5");
            wild.getPokemon().getMoveset().clear();
            wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
            BattleController bc = Play.startWildBattle(grimmsnarl, wild);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.clickLabelled("gui.mainmenu.dynamax");
            // The label carries the PP count, and a fresh Grimmsnarl each round always shows
            // 10/10.
            Play.clickLabelled("G-Max Snooze 10/10");
            assertTrue(Play.tickUntil(60, () -> bc.battleEnded), log()::toString);
            assertTrue(log().contains("Magikarp fainted!"), log()::toString);
            assertEquals(0, log().stream().filter(line -> line.contains("But it failed!")).count(), log()::toString);
            // The battle is ended and entities removed inside the loop so the next round spawns a
            // fresh Magikarp and starts a new battle.
            TestGame.run("endbattle");
            Play.removePokemonEntities();
        }
    }

    /** A Grimmsnarl with the Gigantamax Factor Gigantamaxed on the battle screen is its G-Max form on the client for the three turns, then its own. */
    @Test
    void theClientSeesTheGigantamaxFormWhileItLasts()
    {
        TestGame.run("dynamaxband Player");
        TestGame.run("pokegive Player grimmsnarl lvl:30 gmax");
        Pokemon grimmsnarl = this.party.get(0);
        grimmsnarl.getMoveset().clear();
        grimmsnarl.getMoveset().add(new Attack(AttackRegistry.DARKEST_LARIAT));
        // The level-100 Snorlax with only Splash is there to last through the three turns checked
        // and never damage Grimmsnarl.
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        Play.startWildBattle(grimmsnarl, wild);
        Play.clickLabelled("gui.mainmenu.fight");
        Play.clickLabelled("gui.mainmenu.dynamax");
        // Runs for pp = 10, 9, 8, so three turns, each using one PP of G-Max Snooze.
        for (int pp = 10; pp > 7; pp--)
        {
            Play.clickLabelled("G-Max Snooze " + pp + "/10");
            assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), log()::toString);
            // The form is read from the client's own copy of the battling Pokémon, looked up by
            // UUID.
            String form = LocalNetwork.callOnClient(() -> ClientProxy.battleManager.getPokemon(grimmsnarl.getUUID()).form);
            // Traced: pp 10 is turn 1 and expects "gmax", pp 9 is turn 2 and expects "gmax", and
            // pp 8 is turn 3 and expects "" because 8 > 8 is false.
            assertEquals(pp > 8 ? "gmax" : "", form, "after turn " + (11 - pp));
            // The Dynamax button is not clicked again, so the next pass finds the Max Move label
            // straight after Fight, one PP lower.
            Play.clickLabelled("gui.mainmenu.fight");
        }
    }

    /** A Max Strike that Max Guard blocks lowers no one's Speed: Alex's Dynamaxed Eevee into the player's Dynamaxed Pikachu, Max Guard from Splash. */
    @Test
    void aMaxMoveBlockedByMaxGuardHasNoSideEffect()
    {
        ServerPlayer player = TestGame.player();
        // A second server player is added to battle against and is removed in finally, even when
        // an assertion fails.
        ServerPlayer alex = new ServerPlayer(player.m_20194_(), player.m_284548_(), new GameProfile(UUID.randomUUID(), "Alex"));
        player.m_20194_().m_6846_().placeNewPlayer(null, alex);
        try
        {
            this.party.set(0, PokemonBuilder.builder().species("pikachu").level(20).moves(AttackRegistry.SPLASH).build());
            StorageProxy.getPartyNow(alex).set(0, PokemonBuilder.builder().species("eevee").level(20).moves(AttackRegistry.TACKLE).build());
            TestGame.run("dynamaxband Player");
            TestGame.run("dynamaxband Alex");
            TestGame.run("pokebattle Player Alex");
            Play.clickLabelled("Pikachu");
            Play.clickLabelled("gui.done");
            // Only the first entry names a slot (slot 0) and the others are -1, so Alex fields
            // just the Eevee.
            TeamSelectionRegistry.confirmSelection(alex, new int[]{0, -1, -1, -1, -1, -1});
            BattleController bc = BattleRegistry.getBattle(player);
            assertTrue(Play.tickUntil(20, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            PixelmonWrapper pikachu = bc.getPlayer(player).controlledPokemon.get(0);
            PixelmonWrapper eevee = bc.getPlayer(alex).controlledPokemon.get(0);
            Play.clickLabelled("gui.mainmenu.fight");
            Play.clickLabelled("gui.mainmenu.dynamax");
            Play.clickLabelled("Max Guard 40/40");
            // Alex's move is set on the server directly rather than through a screen. The log then
            // shows this Tackle choice as Max Strike.
            eevee.setAttack(eevee.getMoveset().get(0), List.of(pikachu), false, true);
            // Marking Alex ready lets the turn run as soon as the player's Max Guard is chosen.
            bc.getPlayer(alex).setReady();
            assertTrue(Play.tickUntil(40, () -> log().contains("Eevee used Max Strike!")), log()::toString);
            // Ten more ticks let the rest of the turn's messages, including the protect line,
            // reach the client.
            TestGame.tick(10);
            assertTrue(log().contains("Pikachu protected itself!"), log()::toString);
            // A Speed stage still at 0 shows that the blocked Max Strike applied no side effect to
            // Pikachu.
            assertEquals(0, pikachu.getBattleStats().getStage(BattleStatsType.SPEED), log()::toString);
        }
        finally
        {
            TestGame.run("endbattle");
            // The 20 ticks give the ended battle time to process before Alex is removed from the
            // server.
            TestGame.tick(20);
            player.m_20194_().m_6846_().m_11286_(alex);
        }
    }
}
