package com.pixelmonmod.api.pokemon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class PokemonSpecificationTest
{
    @Test
    void specCreatesAShinyLevelFivePikachuWithStatsFromItsBaseStats()
    {
        TestGame.session();
        Pokemon pikachu = PokemonSpecificationProxy.create("pikachu lvl:5 shiny").get().create();
        assertEquals("Pikachu", pikachu.getSpecies().getName());
        assertEquals(5, pikachu.getPokemonLevel());
        assertTrue(pikachu.isShiny());
        int iv = pikachu.getIVs().getStat(BattleStatsType.HP);
        int ev = pikachu.getEVs().getStat(BattleStatsType.HP);
        // Pikachu's base HP is 35.
        assertEquals((2 * 35 + iv + ev / 4) * 5 / 100 + 5 + 10, pikachu.getMaxHealth());
    }

    @Test
    void unknownSpeciesIsAParseErrorAndTheCommandSaysSo()
    {
        TestGame.session();
        ParseAttempt<PokemonSpecification> attempt = PokemonSpecificationProxy.create("notamon lvl:5");
        assertTrue(attempt.wasError());
        assertTrue(attempt.getError().contains("notamon"), attempt.getError());
        List<String> chat = TestGame.run("pokegive Player notamon");
        assertEquals(List.of("Invalid spec: Invalid spec argument: notamon"), chat);
    }

    @Test
    void specMatchesOnlyWhatItNames()
    {
        TestGame.session();
        PokemonSpecification spec = PokemonSpecificationProxy.create("pikachu gender:female").get();
        Pokemon female = PokemonBuilder.builder().species("pikachu").gender(com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender.FEMALE).build();
        Pokemon male = PokemonBuilder.builder().species("pikachu").gender(com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender.MALE).build();
        Pokemon charmander = PokemonBuilder.builder().species("charmander").gender(com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender.FEMALE).build();
        assertTrue(spec.matches(female));
        assertFalse(spec.matches(male));
        assertFalse(spec.matches(charmander));
    }
}
