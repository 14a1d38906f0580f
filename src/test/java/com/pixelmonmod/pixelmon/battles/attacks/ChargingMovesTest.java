package com.pixelmonmod.pixelmon.battles.attacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Charging moves (Solar Beam) the player's Pokémon uses in wild battles played on the battle screen. */
class ChargingMovesTest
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

    /** The player's level-50 Pokémon of that species with the moves, sent at a wild one from /pokespawn that knows only its move. */
    @SafeVarargs
    private static BattleController battle(String wildSpec, RegistryValue<ImmutableAttack> wildMove, String species, RegistryValue<ImmutableAttack>... moves)
    {
        Pokemon mine = PokemonBuilder.builder().species(species).level(50).moves(moves).build();
        StorageProxy.getPartyNow(TestGame.player()).set(0, mine);
        PixelmonEntity wild = Play.spawnWild(wildSpec);
        wild.getPokemon().getMoveset().clear();
        wild.getPokemon().getMoveset().add(new Attack(wildMove));
        return Play.startWildBattle(mine, wild);
    }

    /** The first move on the Fight menu, clicked once the main menu is back; the turn plays out. */
    private static void useFirstMove(BattleController bc)
    {
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null), Play.labels()::toString);
        int turn = bc.battleTurn;
        Play.clickLabelled("gui.mainmenu.fight");
        Play.click(0);
        Play.tickUntil(20, () -> bc.battleTurn != turn);
    }

    private static List<String> log()
    {
        return LocalNetwork.callOnClient(() -> ClientProxy.battleManager.messageLog.stream().map(Component::getString).toList());
    }

    private static long count(String text)
    {
        return log().stream().filter(line -> line.contains(text)).count();
    }

    /** Assist clicked once calls the Solar Beam of the Pokémon in reserve: it absorbs light, and the next turn fires it unasked. */
    @Test
    void aCalledSolarBeamFiresOnTheNextTurn()
    {
        StorageProxy.getPartyNow(TestGame.player()).set(1, PokemonBuilder.builder().species("bulbasaur").level(50).moves(AttackRegistry.SOLAR_BEAM).build());
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.SPLASH, "eevee", AttackRegistry.ASSIST);
        useFirstMove(bc);
        assertEquals(1, count("absorbed light"), log()::toString);
        assertTrue(Play.tickUntil(40, () -> count("Eevee used Solar Beam!") == 1), log()::toString);
        assertEquals(1, count("Eevee used Assist!"), log()::toString);
        assertTrue(bc.participants.get(1).allPokemon[0].getHealthDeficit() > 0);
    }

    /** A Solar Beam charges on the turn the wild Snorlax protects itself: the charging turn is not blocked. */
    @Test
    void aSolarBeamChargesThroughProtect()
    {
        BattleController bc = battle("snorlax lvl:100", AttackRegistry.PROTECT, "pikachu", AttackRegistry.SOLAR_BEAM);
        useFirstMove(bc);
        assertTrue(Play.tickUntil(40, () -> count("absorbed light") == 1), log()::toString);
    }

    /** A Solar Beam released at the wild Sandshrew underground with Dig is over: the next turn the player chooses again. */
    @Test
    void aSolarBeamThatCannotReachItsTargetIsOver()
    {
        BattleController bc = battle("sandshrew lvl:5", AttackRegistry.DIG, "pikachu", AttackRegistry.SOLAR_BEAM);
        useFirstMove(bc);
        assertTrue(Play.tickUntil(40, () -> count("Pikachu used Solar Beam!") == 2), log()::toString);
        assertTrue(Play.tickUntil(40, () -> Play.find("gui.mainmenu.fight") != null && bc.battleTurn == 2), log()::toString);
        Play.tickUntil(20, () -> bc.battleTurn > 2);
        assertEquals(2, count("Pikachu used Solar Beam!"), log()::toString);
    }
}
