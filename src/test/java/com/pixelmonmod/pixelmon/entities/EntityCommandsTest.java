package com.pixelmonmod.pixelmon.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import org.junit.jupiter.api.Test;

class EntityCommandsTest
{
    @Test
    void pokebombRewritesWildPokemonAndPokekillRemovesOnlyMatchingOnes()
    {
        // Run first so that only the Pokémon spawned here are in the world when the filtered
        // pokekill runs.
        TestGame.run("pokekill");
        PixelmonEntity first = CaptureTest.spawnInFront("pikachu");

        TestGame.run("pokebomb eevee");
        assertEquals("eevee", first.getPokemon().getSpecies().getName().toLowerCase());
        // Spawned after the pokebomb, so this one stays a Pikachu and must not match "pokekill
        // eevee".
        PixelmonEntity second = CaptureTest.spawnInFront("pikachu");

        TestGame.run("pokekill eevee");
        assertTrue(first.m_213877_());
        assertFalse(second.m_213877_());
        TestGame.run("pokekill");
        assertTrue(second.m_213877_());
    }
}
