/*
 * Uses a water float item twice: first aimed at grass, then at water. A stack of two shows which
 * use consumed one. The stack stays at two after the grass use, and drops to one once the float is
 * placed above the water.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Play;
import host.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class WaterFloatTest
{
    /** A water float used while looking at water floats on it; looking at grass, it is not placed and stays in the hand. */
    @Test
    void aWaterFloatUsedOnWaterFloatsOnIt()
    {
        ServerPlayer player = TestGame.player();
        ServerLevel level = Play.level();
        // Water and grass sit two blocks apart on the same row, so each can be reached by standing
        // a block and a half south of it.
        BlockPos water = new BlockPos(61, 63, 13);
        BlockPos grass = new BlockPos(63, 63, 13);
        level.m_46597_(water, Blocks.f_49990_.m_49966_());
        level.m_46597_(grass, Blocks.f_50440_.m_49966_());
        // Clears Pokémon left by other tests, since they could block the aim.
        Play.removePokemonEntities();
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "white_water_float"));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        try
        {
            Play.standAt(63.5, 11.5);
            // Aims at the grass's top face, where an ordinary block item would be placed.
            Play.aimAt(Vec3.m_82512_(grass).m_82520_(0, 0.5, 0));
            Play.use();
            // The space above the grass is still empty: no float was placed there.
            assertTrue(level.m_46859_(grass.m_7494_()));
            assertEquals(2, player.m_21205_().m_41613_());

            Play.standAt(61.5, 11.5);
            // 0.4 above the centre is a point just inside the water block, 0.1 below its top.
            Play.aimAt(Vec3.m_82512_(water).m_82520_(0, 0.4, 0));
            Play.use();
            // The block now above the water is compared by its item, because the float's block is
            // not fetched directly.
            assertSame(item, level.m_8055_(water.m_7494_()).m_60734_().m_5456_());
            assertEquals(1, player.m_21205_().m_41613_());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // Both surfaces and the spaces above them are set to air, so the float and the test's
            // water and grass are removed.
            for (BlockPos pos : new BlockPos[] {water.m_7494_(), water, grass.m_7494_(), grass})
            {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
        }
    }
}
