package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Moves that drain the foe's HP, used by the player's Pokémon in a wild battle played on the battle screen. */
class DrainMovesTest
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

    private static void use(BattleController bc, int move)
    {
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        int turn = bc.battleTurn;
        Play.clickLabelled("gui.mainmenu.fight");
        Play.click(move);
        Play.tickUntil(40, () -> bc.battleTurn != turn);
    }

    /** The Hypno, down to half its HP by Belly Drum, puts the wild Snorlax to sleep with Spore; its Dream Eater gives it back half the damage dealt. */
    @Test
    void dreamEaterRestoresHalfTheDamage()
    {
        Pokemon hypno = PokemonBuilder.builder().species("hypno").level(50).moves(AttackRegistry.BELLY_DRUM, AttackRegistry.SPORE, AttackRegistry.DREAM_EATER).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, hypno);
        PixelmonEntity wild = Play.spawnWild("snorlax lvl:60");
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(AttackRegistry.SPLASH));
        BattleController bc = Play.startWildBattle(hypno, wild);
        PixelmonWrapper user = bc.participants.get(0).controlledPokemon.get(0);
        PixelmonWrapper snorlax = bc.participants.get(1).controlledPokemon.get(0);
        use(bc, 0);
        use(bc, 1);
        int health = user.getHealth(), foeHealth = snorlax.getHealth();
        use(bc, 2);
        assertEquals((foeHealth - snorlax.getHealth()) / 2, user.getHealth() - health);
    }
}
