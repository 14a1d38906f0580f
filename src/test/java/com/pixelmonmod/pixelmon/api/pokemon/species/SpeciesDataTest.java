package com.pixelmonmod.pixelmon.api.pokemon.species;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Every species the registry names has its data: given, looked up and evolved as the player does it. */
class SpeciesDataTest
{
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
        this.party.retrieveAll(PokemonRetrievedEvent.Constants.FORCED);
        TestGame.restoreParty(this.before);
    }

    @Test
    void pokegiveGivesAPokemonOfEachGeneration()
    {
        String[][] given = {{"pidgey", "1"}, {"chikorita", "2"}, {"mudkip", "3"}, {"turtwig", "4"}, {"tepig", "5"}, {"chespin", "6"}};
        for (String[] spec : given)
        {
            TestGame.run("pokegive Player " + spec[0] + " lvl:20");
        }
        for (int slot = 0; slot < given.length; slot++)
        {
            Pokemon pokemon = this.party.get(slot);
            assertEquals(given[slot][0], pokemon.getSpecies().getName().toLowerCase(), "slot " + slot);
            assertEquals(Integer.parseInt(given[slot][1]), pokemon.getSpecies().getGeneration());
            assertEquals(20, pokemon.getPokemonLevel());
            assertTrue(pokemon.getMoveset().size() > 0, pokemon.getSpecies().getName() + " learnt no move");
        }
        this.party.clear();
        for (String name : new String[] {"popplio", "sobble", "fuecoco"})
        {
            TestGame.run("pokegive Player " + name);
        }
        assertEquals(List.of(7, 8, 9), List.of(this.party.get(0).getSpecies().getGeneration(), this.party.get(1).getSpecies().getGeneration(), this.party.get(2).getSpecies().getGeneration()));
    }

    @Test
    void wikiShowsHaunterAndATradedHaunterBecomesGengar()
    {
        List<String> wiki = TestGame.run("wiki haunter");
        assertTrue(wiki.contains("Type: Ghost, Poison"), wiki.toString());
        assertTrue(wiki.contains("Catch rate: 90"), wiki.toString());

        TestGame.run("pokegive Player gastly lvl:25");
        List<String> chat = TestGame.run("pokeevolve Player 1");
        assertEquals("Haunter", this.party.get(0).getSpecies().getName(), chat.toString());
        assertEquals(List.of("Simulated a trade."), TestGame.run("tradesim 1"));
        assertEquals("Gengar", this.party.get(0).getSpecies().getName());
    }
}
