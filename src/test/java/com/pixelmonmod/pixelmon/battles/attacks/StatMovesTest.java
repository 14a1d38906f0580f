package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Moves whose effect is a change of stat stages, used by the player's Pokémon in wild battles played on the battle screen. */
class StatMovesTest
{
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        this.before = TestGame.clearParty();
    }

    @AfterEach
    void restoreParty()
    {
        TestGame.run("endbattle");
        Play.removePokemonEntities();
        TestGame.restoreParty(this.before);
    }

    /** The player's level-50 Pokémon knowing only the move, with a Magikarp behind it, sent at a wild Snorlax that splashes; the move is clicked for the given turns. */
    private static BattleController use(String species, RegistryValue<ImmutableAttack> move, int turns)
    {
        TestGame.run("endbattle");
        Play.removePokemonEntities();
        Pokemon mine = PokemonBuilder.builder().species(species).level(50).moves(move).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("magikarp").level(50).moves(AttackRegistry.SPLASH).build());
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:100");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(mine, wild);
        for (int turn = 0; turn < turns; turn++)
        {
            assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
            int played = bc.battleTurn;
            Play.clickLabelled("gui.mainmenu.fight");
            Play.click(0);
            Play.tickUntil(40, () -> bc.battleTurn != played);
        }
        return bc;
    }

    /** Rapid Spin raises the user's Speed one stage, Memento drops the foe's Attack and Sp. Atk two, Geomancy (charged, then released) raises the user's Sp. Atk, Sp. Def and Speed two. */
    @Test
    void statChangingMovesChangeEachStageOnce()
    {
        BattleController bc = use("starmie", AttackRegistry.RAPID_SPIN, 1);
        assertEquals(1, bc.participants.get(0).controlledPokemon.get(0).getBattleStats().getStage(BattleStatsType.SPEED));
        bc = use("pikachu", AttackRegistry.MEMENTO, 1);
        PixelmonWrapper snorlax = bc.participants.get(1).controlledPokemon.get(0);
        assertEquals(-2, snorlax.getBattleStats().getStage(BattleStatsType.ATTACK));
        assertEquals(-2, snorlax.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK));
        bc = use("xerneas", AttackRegistry.GEOMANCY, 1);
        PixelmonWrapper xerneas = bc.participants.get(0).controlledPokemon.get(0);
        assertTrue(Play.tickUntil(40, () -> xerneas.getBattleStats().getStage(BattleStatsType.SPEED) != 0));
        for (BattleStatsType stat : new BattleStatsType[] {BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED})
        {
            assertEquals(2, xerneas.getBattleStats().getStage(stat), stat.name());
        }
    }
}
