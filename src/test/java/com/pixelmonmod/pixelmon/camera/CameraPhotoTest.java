package com.pixelmonmod.pixelmon.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.camera.ItemCameraPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.LocalNetwork;
import org.junit.jupiter.api.Test;

class CameraPhotoTest
{
    /** Job 80 (camera): photographing a Pikachu uses one film and gives a Pikachu photo. */
    @Test
    void photoUsesAFilmAndGivesASpriteOfThePokemon()
    {
        ServerPlayer player = TestGame.player();
        PixelmonEntity pikachu = PokemonBuilder.builder().species("pikachu").build().getOrSpawnPixelmon(player);
        ItemStack film = new ItemStack(PixelmonItems.film, 2);
        player.m_150109_().m_6836_(player.m_150109_().m_36062_(), film);
        try
        {
            LocalNetwork.runOnClient(() -> NetworkHelper.sendToServer(new ItemCameraPacket(pikachu.m_19879_())));
            TestGame.tick(1);

            assertEquals(1, film.m_41613_());
            ItemStack photo = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow();
            assertEquals(25, photo.m_41783_().m_128448_("ndex"));
            player.m_150109_().m_36057_(photo);
        }
        finally
        {
            player.m_150109_().m_36057_(film);
            pikachu.m_146870_();
        }
    }
}
