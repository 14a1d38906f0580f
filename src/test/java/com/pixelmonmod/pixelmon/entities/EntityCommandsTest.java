/*
 * Runs game commands and checks what they do to wild Pikachu spawned in front of the player. After
 * an argument-less pokekill, pokebomb eevee turns the existing Pikachu into an Eevee, and pokekill
 * eevee is expected to affect only that one. The second test spawns a Pikachu in an Ultra Ball and
 * reads its ball on the client through LocalNetwork, to match it against the server's.
 */
package com.pixelmonmod.pixelmon.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class EntityCommandsTest
{
    @Test
    void pokebombRewritesWildPokemonAndPokekillRemovesOnlyMatchingOnes()
    {
        TestGame.run("pokekill");
        PixelmonEntity first = CaptureTest.spawnInFront("pikachu");

        TestGame.run("pokebomb eevee");
        assertEquals("eevee", first.getPokemon().getSpecies().getName().toLowerCase());
        PixelmonEntity second = CaptureTest.spawnInFront("pikachu");

        // After this, only first, which is now an Eevee, should report true from m_213877_; second
        // is still a Pikachu.
        TestGame.run("pokekill eevee");
        assertTrue(first.m_213877_());
        assertFalse(second.m_213877_());
        TestGame.run("pokekill");
        assertTrue(second.m_213877_());
    }

    /** A wild Pokémon spawned in an Ultra Ball is in that ball on the player's client too (its synced base keeps the ball). */
    @Test
    void theClientSeesTheBallOfASpawnedPokemon()
    {
        PixelmonEntity wild = Play.spawnWild("pikachu ball:ultra_ball");
        // The client is read only after one game tick has passed since the spawn.
        TestGame.tick(1);
        String seen = LocalNetwork.callOnClient(() -> ((PixelmonEntity) Minecraft.m_91087_().f_91073_.m_6815_(wild.m_19879_())).getPokemon().getBall().getName());
        wild.m_146870_();
        // Server and client names are compared as one list, so a failure shows both side by side.
        assertEquals(List.of("ultra_ball", "ultra_ball"), List.of(wild.getPokemon().getBall().getName(), seen));
    }
}
