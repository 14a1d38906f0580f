/*
 * Checks that a sent-out shiny Haunter resolves its model through its palette on the client. The
 * test clears the party, gives the Haunter and sends it out. It then finds the client copy of the
 * entity by UUID and checks that its first model data points at the placeholder model, which loads
 * as a ValveStudioModel with a readable current sequence. The finally block puts the saved party
 * back even when an assertion fails.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class PaletteModelTest
{
    /** A shiny Pokémon sent out with the send-out key finds a model through its palette on the client: the blank one every palette points at. */
    @Test
    void aSentOutPokemonsPaletteResolvesItsModelOnTheClient()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        // The returned array is the party as it was before clearing; it is restored in the finally
        // block, and clearing guarantees the given Haunter lands in slot 0.
        Pokemon[] before = TestGame.clearParty();
        TestGame.run("pokegive Player haunter shiny");
        Pokemon pokemon = party.get(0);
        // The UUID is taken on the server side so the client lambda can look up the matching
        // client entity.
        UUID uuid = pokemon.getUUID();
        try
        {
            Play.sendOut(pokemon);
            // callOnClient runs the lookup on the client thread and hands its result back to the
            // test thread.
            ModelData[] models = LocalNetwork.callOnClient(() -> {
                PixelmonEntity onClient = SendoutListener.getEntityInWorld(uuid, Minecraft.m_91087_().f_91073_);
                return onClient.getModel();
            });
            assertNotNull(models);
            assertEquals("pixelmon:textures/pokemon/placeholder/model.pqc", models[0].model().get().toString());
            ValveStudioModel model = LocalNetwork.callOnClient(() -> models[0].getModel());
            assertNotNull(model);
            // Reads the frame count only so that a missing current sequence throws inside the
            // client call; any count of zero or more maps to 1.
            assertEquals(1, LocalNetwork.callOnClient(() -> model.currentSequence.current().getNumFrames() >= 0 ? 1 : 0));
        }
        finally
        {
            // Runs only when an entity is still present, before the party is restored.
            pokemon.getPixelmonEntity().ifPresent(entity -> entity.m_146870_());
            TestGame.restoreParty(before);
        }
    }
}
