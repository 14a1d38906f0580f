package com.pixelmonmod.pixelmon.client.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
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

/** The client finds the Pokémon the send-out key put in the world, through the server's entity mirrored to its level. */
class SendoutListenerTest
{
    @Test
    void sentOutPokemonIsInTheClientWorldUntilRecalled()
    {
        TestGame.session();
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(1, PokemonFactory.create(PixelmonSpecies.PIKACHU.getValueUnsafe()));
        Pokemon pokemon = party.get(1);
        UUID uuid = pokemon.getUUID();
        try
        {
            TestGame.tick(1);
            LocalNetwork.runOnClient(() -> {
                Minecraft.m_91087_().m_91152_(null);
                ClientStorageManager.party().setSelectedSlot(1, true);
            });
            TestGame.tick(1);
            pressSendOut();
            PixelmonEntity onServer = pokemon.getPixelmonEntity().orElseThrow();
            PixelmonEntity onClient = LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)
                    ? SendoutListener.getEntityInWorld(uuid, Minecraft.m_91087_().f_91073_) : null);
            assertNotNull(onClient);
            assertEquals(onServer.m_19879_(), onClient.m_19879_());
            assertEquals(PixelmonSpecies.PIKACHU.getValueUnsafe(), LocalNetwork.callOnClient(() -> onClient.getPokemon().getSpecies()));
            pressSendOut();
            assertFalse(pokemon.getPixelmonEntity().isPresent());
            assertFalse(LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)));
        }
        finally
        {
            pokemon.getPixelmonEntity().ifPresent(entity -> entity.m_146870_());
            party.set(1, null);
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
