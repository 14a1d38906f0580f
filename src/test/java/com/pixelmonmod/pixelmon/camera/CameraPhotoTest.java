/*
 * Tests the camera and the mod's picture frame end to end in the running test game: a photo of a
 * spawned Pikachu, a photo hung in a frame and knocked down, and a hung frame written out and read
 * back. The three tests share one player and one level. Each changes the player's hand or
 * inventory, sets a block at a fixed position or adds entities, and undoes these changes in a
 * finally block. The frame tests take a snapshot of the level's entities first. The new frame and
 * its drops are then found as entities missing from that snapshot, and cleanup removes only those.
 */
package com.pixelmonmod.pixelmon.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonPaintingEntity;
import host.Play;
import host.TestGame;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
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
        // The Pikachu is spawned at x 0.5, z 4.5, two blocks along z from where standAt places the
        // player below (0.5, 2.5).
        PixelmonEntity pikachu = PokemonBuilder.builder().species("pikachu").build().getOrSpawnPixelmon(TestGame.session().level(), 0.5, 64, 4.5);
        // It stays where it is put: a Pokémon that cannot move does not wander off (WanderGoal).
        pikachu.canMove = false;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "camera"))));
        // Two films, so a count of 1 afterwards shows exactly one was spent. The count is read
        // from this same stack object, so the check depends on the inventory holding this
        // instance.
        ItemStack film = new ItemStack(PixelmonItems.film, 2);
        player.m_150109_().m_6836_(player.m_150109_().m_36062_(), film);
        try
        {
            // The player stands two blocks in front of the Pikachu, looks at it and uses the camera.
            Play.standAt(0.5, 2.5);
            Play.aimAt(pikachu);
            Play.use();

            assertEquals(1, film.m_41613_());
            // The photo is found by item type among the stacks in f_35974_. orElseThrow fails the
            // test if the camera gave none.
            ItemStack photo = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow();
            assertEquals(25, photo.m_41783_().m_128448_("ndex"));
            // Removing the photo inside the try means a passing run leaves no photo in the
            // inventory.
            player.m_150109_().m_36057_(photo);
        }
        finally
        {
            // The film, the camera in hand and the Pikachu are cleared even when an assertion
            // fails, so later tests in the shared game start without them.
            player.m_150109_().m_36057_(film);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            pikachu.m_146870_();
        }
    }

    /**
     * A photo hung in the mod's frame: the frame used on a wall hangs there and is used up, the photo used on it shows in
     * it (on the client too), and a hit takes the frame down, dropping the frame and the photo.
     */
    @Test
    void aPhotoHungInAFrameShowsAndDropsWithIt()
    {
        ServerPlayer player = TestGame.player();
        BlockPos wall = new BlockPos(50, 65, 52);
        // A block is set at the wall position so the frame has a face to hang on. The finally
        // block sets it back.
        player.m_9236_().m_46597_(wall, Blocks.f_50069_.m_49966_());
        // Snapshot used to tell the new frame and drops apart from entities that already existed.
        List<Entity> before = Play.level().getAllEntities();
        try
        {
            TestGame.run("givepixelsprite Player pikachu");
            // A stack is kept through m_41777_, and the next line removes the inventory's own
            // photo stack, so the frame can only get the photo from the hand.
            ItemStack photo = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow().m_41777_();
            player.m_150109_().m_36057_(player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow());
            // Two frames in hand, so a count of 1 after use shows one frame was used up.
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.item_frame, 2));
            Play.standAt(50.5, 49.5);
            // The aim point is moved half a block toward negative z, the side of the wall where
            // the player stands (z 49.5 against the wall's 52).
            Play.aimAt(Vec3.m_82512_(wall).m_82520_(0, 0, -0.5));
            Play.use();
            assertEquals(1, player.m_21205_().m_41613_());
            // The cast cannot fail after the instanceof filter. orElseThrow fails the test if no
            // new frame was placed.
            PixelmonPaintingEntity frame = (PixelmonPaintingEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonPaintingEntity && !before.contains(entity)).findFirst().orElseThrow();

            player.m_21008_(InteractionHand.MAIN_HAND, photo);
            Play.aimAt(frame);
            Play.use();
            assertTrue(player.m_21205_().m_41619_());
            assertEquals(25, frame.getDisplayedItem().m_41783_().m_128448_("ndex"));
            // The displayed item is read again from the client's entity, found by the server
            // entity's m_19879_ value, to check that it reached the client.
            assertEquals(25, (int) LocalNetwork.callOnClient(() -> ((PixelmonPaintingEntity) Minecraft.m_91087_().f_91073_.m_6815_(frame.m_19879_())).getDisplayedItem().m_41783_().m_128448_("ndex")));

            Play.attack();
            assertTrue(frame.m_213877_());
            List<Item> dropped = Play.level().getAllEntities().stream().filter(entity -> entity instanceof ItemEntity && !before.contains(entity)).map(entity -> ((ItemEntity) entity).m_32055_().m_41720_()).toList();
            // List equality needs exactly these two drops in this order: the frame first, then the
            // photo.
            assertEquals(List.of(PixelmonItems.item_frame, PixelmonItems.pixelmon_sprite), dropped);
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(wall, Blocks.f_50016_.m_49966_());
            // Every entity missing from the snapshot is removed, except ServerPlayer instances, so
            // leftovers from a failure midway are cleared too.
            Play.level().getAllEntities().stream().filter(entity -> !before.contains(entity) && !(entity instanceof ServerPlayer)).forEach(Entity::m_146870_);
        }
    }

    /**
     * A frame the player hangs on a wall, saved (as when its chunk unloads) and loaded again, hangs on the same block face:
     * the same block, facing and box, with the photo still in it.
     */
    @Test
    void aHungFrameSavedAndLoadedHangsWhereItWas()
    {
        ServerPlayer player = TestGame.player();
        // A different wall position from the previous test (x 54 against 50), so the two tests
        // never share a block.
        BlockPos wall = new BlockPos(54, 65, 52);
        player.m_9236_().m_46597_(wall, Blocks.f_50069_.m_49966_());
        List<Entity> before = Play.level().getAllEntities();
        try
        {
            TestGame.run("givepixelsprite Player pikachu");
            ItemStack photo = player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow().m_41777_();
            player.m_150109_().m_36057_(player.m_150109_().f_35974_.stream().filter(stack -> stack.m_41720_() == PixelmonItems.pixelmon_sprite).findFirst().orElseThrow());
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.item_frame, 1));
            Play.standAt(54.5, 49.5);
            Play.aimAt(Vec3.m_82512_(wall).m_82520_(0, 0, -0.5));
            Play.use();
            PixelmonPaintingEntity frame = (PixelmonPaintingEntity) Play.level().getAllEntities().stream().filter(entity -> entity instanceof PixelmonPaintingEntity && !before.contains(entity)).findFirst().orElseThrow();
            player.m_21008_(InteractionHand.MAIN_HAND, photo);
            Play.aimAt(frame);
            Play.use();

            PixelmonPaintingEntity loaded = new PixelmonPaintingEntity(Play.level());
            // A new entity reads the tag the hung frame writes, standing in for an unload and
            // reload of its chunk.
            loaded.m_20258_(frame.m_20240_(new CompoundTag()));
            // Pinning the facing to NORTH first means the equality checks below compare a known
            // facing, not just any two equal values.
            assertEquals(Direction.NORTH, frame.m_6350_());
            assertEquals(frame.m_6350_(), loaded.m_6350_());
            assertEquals(frame.m_20182_(), loaded.m_20182_());
            assertEquals(frame.m_20191_(), loaded.m_20191_());
            assertEquals(25, loaded.getDisplayedItem().m_41783_().m_128448_("ndex"));
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            player.m_9236_().m_46597_(wall, Blocks.f_50016_.m_49966_());
            Play.level().getAllEntities().stream().filter(entity -> !before.contains(entity) && !(entity instanceof ServerPlayer)).forEach(Entity::m_146870_);
        }
    }
}
