package com.pixelmonmod.pixelmon.comm.packetHandlers.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import host.TestGame;
import org.junit.jupiter.api.Test;

class SyncSpeciesPacketTest
{
    @Test
    void theLastBatchRebuildsTheClientPokedex()
    {
        TestGame.session();
        int size = Pokedex.FULL_POKEDEX.size();
        // With the client Pokédex emptied, the size check passes only if the sync rebuilds it in
        // full.
        Pokedex.FULL_POKEDEX.clear();
        // /reload syncs the datapacks to the player, as the game does at a reload and at login.
        TestGame.run("reload");
        assertEquals(size, Pokedex.FULL_POKEDEX.size());
        assertTrue(Pokedex.FULL_POKEDEX.get(25).getName().contains("Pikachu"), Pokedex.FULL_POKEDEX.get(25).getName());
    }
}
