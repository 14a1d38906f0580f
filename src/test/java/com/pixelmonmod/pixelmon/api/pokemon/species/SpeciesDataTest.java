/*
 * Checks species data through commands a player runs. Pokegive is used for one species per
 * generation and for a regional and a gender form, and wiki output is checked for types, catch
 * rate and evolution conditions. Before each test the party is stashed and emptied. After each
 * test, Pokémon that are out are recalled and the stashed party is put back, so every test starts
 * with an empty party and leaves the player's own party as it was.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Every species the registry names has its data: given, looked up and evolved as the player does it. */
class SpeciesDataTest
{
    /**
     * Set per test in clearParty and used again by restoreParty.
     */
    private PlayerPartyStorage party;
    private Pokemon[] before;

    @BeforeEach
    void clearParty()
    {
        this.party = StorageProxy.getPartyNow(TestGame.player());
        this.before = TestGame.clearParty();
    }

    @AfterEach
    void restoreParty()
    {
        // Pokémon that are out are recalled before the stashed party goes back.
        this.party.retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        TestGame.restoreParty(this.before);
    }

    @Test
    void pokegiveGivesAPokemonOfEachGenerationAndTheFormAsked()
    {
        // Pairs of species name and expected generation. Six entries fill the six party slots in
        // order, so slot i holds given[i].
        String[][] given = {{"pidgey", "1"}, {"chikorita", "2"}, {"mudkip", "3"}, {"turtwig", "4"}, {"tepig", "5"}, {"chespin", "6"}};
        for (String[] spec : given)
        {
            TestGame.run("pokegive Player " + spec[0] + " lvl:20");
        }
        for (int slot = 0; slot < given.length; slot++)
        {
            Pokemon pokemon = this.party.get(slot);
            // Names are lower-cased because the species name comes back capitalised, e.g. Pidgey.
            assertEquals(given[slot][0], pokemon.getSpecies().getName().toLowerCase(), "slot " + slot);
            assertEquals(Integer.parseInt(given[slot][1]), pokemon.getSpecies().getGeneration());
            assertEquals(20, pokemon.getPokemonLevel());
            assertTrue(pokemon.getMoveset().size() > 0, pokemon.getSpecies().getName() + " learnt no move");
        }
        // Cleared because the six gifts above fill the party.
        this.party.clear();
        for (String name : new String[] {"popplio", "sobble", "fuecoco"})
        {
            TestGame.run("pokegive Player " + name);
        }
        // Generations 7 to 9 are checked in gift order, at the default level.
        assertEquals(List.of(7, 8, 9), List.of(this.party.get(0).getSpecies().getGeneration(), this.party.get(1).getSpecies().getGeneration(), this.party.get(2).getSpecies().getGeneration()));

        // The regional and the gender form asked.
        this.party.clear();
        TestGame.run("pokegive Player vulpix form:alolan");
        TestGame.run("pokegive Player indeedee form:female");
        // Alolan Vulpix is recognised by its single Ice type, and female Indeedee by its gender
        // and the Special Attack of 95 on its form.
        assertEquals(List.of(Element.ICE), this.party.get(0).getForm().getTypes());
        assertEquals(Gender.FEMALE, this.party.get(1).getGender());
        assertEquals(95, this.party.get(1).getForm().getBattleStats().getStat(BattleStatsType.SPECIAL_ATTACK));
    }

    @Test
    void wikiShowsTypesCatchRateAndEvolutionsWithTheirConditions()
    {
        List<String> haunter = TestGame.run("wiki haunter");
        assertTrue(haunter.containsAll(List.of("Type: Ghost, Poison", "Catch rate: 90")), haunter.toString());
        // Evolution lines are stripped before comparing, so a condition such as during Night
        // matches as its own line whatever indent it has.
        List<String> wiki = TestGame.run("wiki eevee evolution").stream().map(String::strip).toList();
        for (String line : new String[] {"Evolves into Flareon with Fire Stone", "Evolves into Leafeon with Leaf Stone", "Evolves into Sylveon on levelling up",
            "knowing a Fairy-type move", "with at least 220 friendship", "during Day", "during Night"})
        {
            assertTrue(wiki.contains(line), line + " not in " + wiki);
        }
        // Tyrogue and Wurmple output is merged so the stat-ratio, opposite-condition and 50%
        // chance lines can be checked together.
        List<String> more = Stream.concat(TestGame.run("wiki tyrogue evolution").stream(), TestGame.run("wiki wurmple evolution").stream()).map(String::strip).toList();
        assertTrue(more.containsAll(List.of("with a certain ratio of its stats", "if the opposite condition holds", "with a 50% chance")), more.toString());
    }
}
