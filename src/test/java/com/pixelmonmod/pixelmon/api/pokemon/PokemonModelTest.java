package com.pixelmonmod.pixelmon.api.pokemon;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import host.TestGame;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

class PokemonModelTest
{
    @Test
    void exportedTextImportsBackToTheSamePokemon() throws PokemonImportException
    {
        TestGame.session();
        Pokemon charmander = PokemonBuilder.builder().species("charmander").level(12).shiny().build();
        Pokemon back = PokemonConverterFactory.importText(PokemonConverterFactory.getExportText(charmander));
        assertEquals("Charmander", back.getSpecies().getName());
        assertEquals(12, back.getPokemonLevel());
        assertTrue(back.isShiny());
        assertArrayEquals(charmander.getIVs().getArray(), back.getIVs().getArray());
        assertEquals(charmander.getMoveset().size(), back.getMoveset().size());
        assertThrows(PokemonImportException.class, () -> PokemonConverterFactory.importText("Notamon (M)\nLevel: 5"));
    }

    @Test
    void builderAndFactoryMakeAPokemonThatSurvivesNbt()
    {
        TestGame.session();
        assertTrue(PixelmonSpecies.get("pikachu").isPresent());
        assertFalse(PixelmonSpecies.get("notamon").isPresent());
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").level(7).shiny().nickname("Sparky").build();
        pikachu.setHealth(3);
        Pokemon copy = PokemonFactory.create(pikachu.writeToNBT(new CompoundTag()));
        assertEquals(pikachu.getUUID(), copy.getUUID());
        assertEquals("Pikachu", copy.getSpecies().getName());
        assertEquals(7, copy.getPokemonLevel());
        assertTrue(copy.isShiny());
        assertEquals("Sparky", copy.getNickname().getString());
        assertEquals(3, copy.getHealth());
        assertEquals(pikachu.getMaxHealth(), copy.getMaxHealth());
    }

    @Test
    void hyperTrainingWithoutAStatCoversEveryStat()
    {
        TestGame.session();
        Pokemon pikachu = PokemonBuilder.builder().species("pikachu").build();
        pikachu.getIVs().setHyperTrained(null, true);
        assertTrue(pikachu.getIVs().isEveryStatHyperTrained());
        assertEquals(31, pikachu.getIVs().getEffectiveStat(BattleStatsType.SPEED));
        pikachu.getIVs().setHyperTrained(null, false);
        assertFalse(pikachu.getIVs().isHyperTrained(BattleStatsType.SPEED));
    }
}
