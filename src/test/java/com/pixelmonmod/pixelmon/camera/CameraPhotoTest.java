package com.pixelmonmod.pixelmon.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import host.Play;
import host.TestGame;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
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
        // It stays where it is put: a Pokémon that cannot move does not wander off (WanderGoal).
        pikachu.canMove = false;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "camera"))));
        ItemStack film = new ItemStack(PixelmonItems.film, 2);
        player.m_150109_().m_6836_(player.m_150109_().m_36062_(), film);
        try
        {
            // The player stands two blocks in front of the Pikachu, looks at it and uses the camera.
            Play.standAt(0.5, 2.5);
            Play.aimAt(pikachu);
            Play.use();

            assertEquals(1, film.m_41613_());
            ItemStack photo = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow();
            assertEquals(25, photo.m_41783_().m_128448_("ndex"));
            player.m_150109_().m_36057_(photo);
        }
        finally
        {
            player.m_150109_().m_36057_(film);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            pikachu.m_146870_();
        }
    }
}
