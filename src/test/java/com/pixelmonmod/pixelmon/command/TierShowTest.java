package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import host.TestGame;
import java.util.List;
import org.junit.jupiter.api.Test;

/** /tiershow [player]: the battle tiers each Pokémon of the party is allowed in. */
class TierShowTest
{
    /** With no species put in any tier, a Pikachu is allowed in every built-in tier. */
    @Test
    void tiershowListsTheTiersOfEachPartyPokemon()
    {
        Pokemon[] before = TestGame.clearParty();
        try
        {
            // Put in directly rather than by command, so the only reply is the header and this
            // Pikachu's tiers.
            StorageProxy.getPartyNow(TestGame.player()).set(0, PokemonBuilder.builder().species("pikachu").level(5).build());
            assertEquals(List.of("Tiers of the party of Player:", "Pikachu: unrestricted, ou, uu, ru, nu, pu"), TestGame.run("tiershow"));
        }
        finally
        {
            // The slot the Pikachu took is emptied before the saved party goes back.
            TestGame.clearParty();
            TestGame.restoreParty(before);
        }
    }
}
