package com.pixelmonmod.api.pokemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class PokemonSpecificationTest
{
    /**
     * /pokegive's spec makes a shiny level-5 female Pikachu whose HP comes from its base stats, and /pokeheal heals it;
     * /poketest matches only what its spec names (a nickname against an unnamed Pikachu too), the growth /pokeedit
     * gave and the PP /pokegive gave a move; an unknown species (bare or after "species:"), growth (one not named by its id), aggression or ball, or a
     * move key with no move, is a parse error the command tells.
     */
    @Test
    void theCommandsSpecsMakeAndMatchWhatTheyName()
    {
        // The party is emptied so the first Pikachu given lands in slot 0. The finally block
        // restores it even when an assertion fails.
        Pokemon[] before = TestGame.clearParty();
        try
        {
            TestGame.run("pokegive Player pikachu lvl:5 shiny gender:female");
            Pokemon pikachu = StorageProxy.getPartyNow(TestGame.player()).get(0);
            assertEquals("Pikachu", pikachu.getSpecies().getName());
            assertEquals(5, pikachu.getPokemonLevel());
            assertTrue(pikachu.isShiny());
            int iv = pikachu.getIVs().getStat(BattleStatsType.HP);
            int ev = pikachu.getEVs().getStat(BattleStatsType.HP);
            // Pikachu's base HP is 35.
            assertEquals((2 * 35 + iv + ev / 4) * 5 / 100 + 5 + 10, pikachu.getMaxHealth());
            // Health is dropped to 1 so that pokeheal has something to restore.
            pikachu.setHealth(1);
            TestGame.run("pokeheal");
            assertEquals(pikachu.getMaxHealth(), pikachu.getHealth());

            // The commands count party slots from 1: slot 1 is the Pikachu at index 0 above, and
            // slot 2 is the second one given below.
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 pikachu gender:female"));
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 pikachu gender:male"));
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 charmander"));
            // A nickname in the spec fails to match a Pikachu that has none.
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 nickname:Sparky"));
            TestGame.run("pokeedit Player 1 growth:pixelmon:large");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 growth:pixelmon:large"));
            // A second growth is set and matched, so a match cannot come from a value left over
            // from before.
            TestGame.run("pokeedit Player 1 growth:pixelmon:extra_extra_small");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 growth:pixelmon:extra_extra_small"));
            TestGame.run("pokegive Player pikachu pp:1:5");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 2 pp:1:5"));
            // An out-of-range gen does not stop the give.
            assertTrue(TestGame.run("pokegive Player pikachu gen:99").contains("Gave Pikachu to Player!"));
            assertEquals(List.of("Invalid spec: Invalid spec argument: notamon"), TestGame.run("pokegive Player notamon"));
            // "ordinary" is not given as an id, so it is rejected.
            assertEquals(List.of("Invalid spec: Invalid growth: ordinary"), TestGame.run("pokegive Player pikachu growth:ordinary"));
            assertEquals(List.of("Invalid spec: Invalid species"), TestGame.run("pokespawn species:pikachuu"));
            assertEquals(List.of("Invalid spec: Invalid aggression: angry"), TestGame.run("pokespawn pikachu ai:angry"));
            assertEquals(List.of("Invalid spec: Cannot find ball with id pixelmon:nope"), TestGame.run("pokegive Player pikachu ball:pixelmon:nope"));
            assertEquals(List.of("Invalid spec: Invalid spec"), TestGame.run("pokegive Player pikachu move:"));
            // The double space is the empty move name sitting between the two words of the
            // message.
            assertEquals(List.of("Invalid spec: Invalid move provided  for spec pikachu canlearn:"), TestGame.run("poketest Player 1 pikachu canlearn:"));
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }
}
