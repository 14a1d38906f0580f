package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

class PartyCommandsTest
{
    @Test
    void pokegiveThenPokehealRestoresTheParty()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.clear();
        TestGame.run("pokegive Player pikachu lvl:5 shiny");
        Pokemon pikachu = party.get(0);
        assertEquals("pikachu", pikachu.getSpecies().getName().toLowerCase());
        assertEquals(5, pikachu.getPokemonLevel());
        assertTrue(pikachu.isShiny());

        pikachu.setHealth(1);
        List<String> chat = TestGame.run("pokeheal");
        assertEquals(pikachu.getMaxHealth(), pikachu.getHealth());
        assertTrue(chat.get(0).contains("healed"), chat.toString());
        party.set(0, null);
    }
}
