package com.pixelmonmod.pixelmon.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.TestGame;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.LocalNetwork;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CameraPhotoTest
{
    /** Job 80 (camera): using the camera while looking at a Pikachu uses one film and gives a Pikachu photo. */
    @Test
    void photoUsesAFilmAndGivesASpriteOfThePokemon()
    {
        ServerPlayer player = TestGame.player();
        PixelmonEntity pikachu = PokemonBuilder.builder().species("pikachu").build().getOrSpawnPixelmon(TestGame.session().level(), 0.5, 64, 4.5);
        ItemStack film = new ItemStack(PixelmonItems.film, 2);
        player.m_150109_().m_6836_(player.m_150109_().m_36062_(), film);
        try
        {
            LocalNetwork.runOnClient(() -> {
                Minecraft mc = Minecraft.m_91087_();
                AABB box = mc.f_91073_.m_6815_(pikachu.m_19879_()).m_20191_();
                // The player stands two blocks in front of the Pikachu, eyes level with its middle, looking at it (south).
                mc.f_91074_.m_7678_(0.5, (box.f_82289_ + box.f_82292_) / 2 - mc.f_91074_.m_20192_(), 2.5, 0, 0);
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "camera")).m_7203_(mc.f_91073_, mc.f_91074_, InteractionHand.MAIN_HAND);
            });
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
