package com.pixelmonmod.pixelmon.client.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

/** The client finds the Pokémon the send-out key put in the world, through the server's entity mirrored to its level. */
class SendoutListenerTest
{
    @Test
    void sentOutPokemonIsInTheClientWorldUntilRecalled()
    {
        PlayerPartyStorage party = StorageProxy.getPartyNow(TestGame.player());
        party.set(1, PokemonFactory.create(PixelmonSpecies.PIKACHU.getValueUnsafe()));
        Pokemon pokemon = party.get(1);
        UUID uuid = pokemon.getUUID();
        try
        {
            PixelmonEntity onServer = Play.sendOut(pokemon);
            PixelmonEntity onClient = LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)
                    ? SendoutListener.getEntityInWorld(uuid, Minecraft.m_91087_().f_91073_) : null);
            assertNotNull(onClient);
            assertEquals(onServer.m_19879_(), onClient.m_19879_());
            assertEquals(PixelmonSpecies.PIKACHU.getValueUnsafe(), LocalNetwork.callOnClient(() -> onClient.getPokemon().getSpecies()));
            Play.press(Play.SEND_OUT_KEY);
            assertFalse(pokemon.getPixelmonEntity().isPresent());
            assertFalse(LocalNetwork.callOnClient(() -> SendoutListener.isInWorld(uuid, Minecraft.m_91087_().f_91073_)));
        }
        finally
        {
            pokemon.getPixelmonEntity().ifPresent(entity -> entity.m_146870_());
            party.set(1, null);
        }
    }
}
