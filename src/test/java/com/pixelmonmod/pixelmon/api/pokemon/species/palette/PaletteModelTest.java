package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.listener.SendoutListener;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import java.util.UUID;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class PaletteModelTest
{
    /** A shiny Pokémon sent out with the send-out key finds a model through its palette on the client: the blank one every palette points at. */
    @Test
    void aSentOutPokemonsPaletteResolvesItsModelOnTheClient()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        Pokemon[] before = party.getAll().clone();
        party.clear();
        TestGame.run("pokegive Player haunter shiny");
        Pokemon pokemon = party.get(0);
        UUID uuid = pokemon.getUUID();
        try
        {
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> {
                Minecraft.m_91087_().m_91152_(null);
                ClientStorageManager.party().setSelectedSlot(0, true);
            });
            TestGame.tick(1);
            pressSendOut();
            ModelData[] models = LocalNetwork.callOnClient(() -> {
                PixelmonEntity onClient = SendoutListener.getEntityInWorld(uuid, Minecraft.m_91087_().f_91073_);
                return onClient.getModel();
            });
            assertNotNull(models);
            assertEquals("pixelmon:textures/pokemon/placeholder/model.pqc", models[0].model().get().toString());
            ValveStudioModel model = LocalNetwork.callOnClient(() -> models[0].getModel());
            assertNotNull(model);
            assertEquals(1, LocalNetwork.callOnClient(() -> model.currentSequence.current().getNumFrames() >= 0 ? 1 : 0));
        }
        finally
        {
            pokemon.getPixelmonEntity().ifPresent(entity -> entity.m_146870_());
            for (int i = 0; i < before.length; i++)
            {
                party.set(i, before[i]);
            }
        }
    }

    /** The send-out key (R) pressed and released as the game's keyboard handler does it. */
    private static void pressSendOut()
    {
        LocalNetwork.runOnClient(() -> {
            InputConstants.Key key = InputConstants.Type.KEYSYM.m_84895_(82);
            KeyMapping.m_90837_(key, true);
            KeyMapping.m_90835_(key);
            MinecraftForge.EVENT_BUS.post(new InputEvent.Key(82, 0, 1, 0));
            KeyMapping.m_90837_(key, false);
        });
        TestGame.tick(1);
    }
}
