/*
 * Plays out planting and harvesting an apricorn through the test host. One block is set at a
 * ground position and another above it, and two red apricorns are placed in the main hand. The
 * player aims at the top of the ground block and uses the apricorn, then attacks the plant
 * bare-handed. The finally block clears the hand and writes both blocks back whatever an assertion
 * does, so later tests start from the same world.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import host.Play;
import host.TestGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** An apricorn used on grass plants its tree; the plant broken gives it back. */
class ApricornItemTest
{
    @Test
    void anApricornUsedOnGrassPlantsItsTreeThatBrokenGivesItBack()
    {
        ServerPlayer player = TestGame.player();
        Level level = player.m_9236_();
        Play.standAt(player.m_20185_(), player.m_20189_());
        BlockPos ground = player.m_20183_().m_7918_(-2, -1, 0);
        level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        level.m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
        // Two apricorns are used so that, after one is planted, the same stack still holds a
        // countable 1 for the assertion below.
        ItemStack apricorns = new ItemStack(PixelmonItems.getApricorn(ApricornType.RED), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, apricorns);
        try
        {
            // The player looks at the top of the grass and uses the apricorn on it.
            Play.aimAt(Vec3.m_82512_(ground).m_82520_(0, 0.4, 0));
            Play.use();

            // The plant must appear in the block above the one aimed at, not in place of it.
            assertSame(PixelmonBlocks.apricorn_plant_red, level.m_8055_(ground.m_7494_()).m_60734_());
            assertEquals(1, apricorns.m_41613_());

            // Broken, the plant gives its apricorn back.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            // The entity count before breaking marks the index the drop will take in
            // getAllEntities. The cast below assumes the first entity added after the attack is
            // that drop.
            int entities = level.getAllEntities().size();
            Play.aimAt(Vec3.m_82539_(ground.m_7494_()).m_82520_(0, 0.1, 0));
            Play.attack();
            assertTrue(level.m_46859_(ground.m_7494_()));
            ItemEntity drop = (ItemEntity) level.getAllEntities().get(entities);
            assertSame(PixelmonItems.getApricorn(ApricornType.RED), drop.m_32055_().m_41720_());
            drop.m_146870_();
        }
        finally
        {
            // Runs even when an assertion fails, resetting the held item and both blocks.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
            level.m_46597_(ground, Blocks.f_50016_.m_49966_());
        }
    }
}
