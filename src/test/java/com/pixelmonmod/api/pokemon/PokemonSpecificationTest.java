package com.pixelmonmod.api.pokemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Runs commands through TestGame against the test player's party. Every test restores the party it
 * found.
 */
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
        // The party is emptied so that command slot numbers (1, 2, and so on) refer to the Pokémon
        // given here. The finally block restores it even when an assertion fails.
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
            pikachu.setHealth(1);
            TestGame.run("pokeheal");
            assertEquals(pikachu.getMaxHealth(), pikachu.getHealth());

            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 pikachu gender:female"));
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 pikachu gender:male"));
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 charmander"));
            // A nickname in the spec does not match a Pikachu that has no nickname.
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 nickname:Sparky"));
            TestGame.run("pokeedit Player 1 growth:pixelmon:large");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 growth:pixelmon:large"));
            TestGame.run("pokeedit Player 1 growth:pixelmon:extra_extra_small");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 1 growth:pixelmon:extra_extra_small"));
            // This second Pikachu goes into slot 2, which the next poketest checks.
            TestGame.run("pokegive Player pikachu pp:1:5");
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 2 pp:1:5"));
            // An out-of-range generation is not an error, and the Pokémon is still given.
            assertTrue(TestGame.run("pokegive Player pikachu gen:99").contains("Gave Pikachu to Player!"));
            assertEquals(List.of("Invalid spec: Invalid spec argument: notamon"), TestGame.run("pokegive Player notamon"));
            assertEquals(List.of("Invalid spec: Invalid growth: ordinary"), TestGame.run("pokegive Player pikachu growth:ordinary"));
            assertEquals(List.of("Invalid spec: Invalid species"), TestGame.run("pokespawn species:pikachuu"));
            assertEquals(List.of("Invalid spec: Invalid aggression: angry"), TestGame.run("pokespawn pikachu ai:angry"));
            assertEquals(List.of("Invalid spec: Cannot find ball with id pixelmon:nope"), TestGame.run("pokegive Player pikachu ball:pixelmon:nope"));
            assertEquals(List.of("Invalid spec: Invalid spec"), TestGame.run("pokegive Player pikachu move:"));
            // The two spaces in the expected text surround the empty move name. The message is
            // compared as exact text.
            assertEquals(List.of("Invalid spec: Invalid move provided  for spec pikachu canlearn:"), TestGame.run("poketest Player 1 pikachu canlearn:"));
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }

    /**
     * The slot and value forms players type are read as written: "move:1:thunderbolt" puts Thunderbolt in slot 1 and
     * "move:thunderbolt" adds it, "pp:2:5" on a Magikarp with one move gives it, "type0:electric" and a bare "isboss:"
     * are answered, and a false flag ("undexable:false", "nodrops:false", "rainbow:false") leaves the flag off and
     * matches a Pokémon without it.
     */
    @Test
    void slotsAndFalseFlagsAreReadAsTyped()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            assertTrue(TestGame.run("pokegive Player pikachu move:1:thunderbolt").contains("Gave Pikachu to Player!"));
            Attack first = StorageProxy.getPartyNow(TestGame.player()).get(0).getMoveset().get(0);
            assertEquals("Thunderbolt", first.getActualMove().getAttackName());
            assertTrue(TestGame.run("pokegive Player pikachu lvl:5 move:thunderbolt").contains("Gave Pikachu to Player!"));
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 2 move:thunderbolt"));
            // The party is now Pikachu, Pikachu, Magikarp, so the next Pikachu given lands in slot
            // 4.
            assertTrue(TestGame.run("pokegive Player magikarp lvl:5 pp:2:5").contains("Gave Magikarp to Player!"));
            // type0 and a bare isboss give a match result rather than a parse error.
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 type0:electric"));
            assertEquals(List.of("Pikachu does not match the spec."), TestGame.run("poketest Player 1 isboss:"));

            assertTrue(TestGame.run("pokegive Player pikachu undexable:false").contains("Gave Pikachu to Player!"));
            // get(3) is zero-based and is the same Pokémon that the commands below call slot 4.
            assertFalse(StorageProxy.getPartyNow(TestGame.player()).get(3).hasFlag("undexable"));
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 4 undexable:false"));
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 4 nodrops:false"));
            assertEquals(List.of("Pikachu matches the spec."), TestGame.run("poketest Player 4 rainbow:false"));
        }
        finally
        {
            TestGame.restoreParty(before);
        }
    }
}
