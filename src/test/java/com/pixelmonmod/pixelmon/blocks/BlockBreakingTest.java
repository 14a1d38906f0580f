package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.TumblestoneBlockEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Blocks the player breaks with the left mouse button (in survival). */
class BlockBreakingTest
{
    /** The player stands a block and a half from the block, looks low at it (a flower is small) and holds the left mouse button until it breaks. */
    private static void breakBlock(BlockPos pos)
    {
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(Vec3.m_82539_(pos).m_82520_(0, 0.1, 0));
        Play.attack();
    }

    /** The items that fell since the entities were listed, their dropped entities taken away. */
    private static List<Item> dropsSince(List<Entity> before)
    {
        List<Item> drops = new ArrayList<>();
        for (Entity entity : Play.level().getAllEntities())
        {
            if (entity instanceof ItemEntity item && !before.contains(entity))
            {
                drops.add(item.m_32055_().m_41720_());
                entity.m_146870_();
            }
        }
        return drops;
    }

    /** A grown tumblestone broken with the beef hammer is chipped all the way at once: it stays, broken, as its code has it. */
    @Test
    void beefHammerBreaksAGrownTumblestoneAtOnce()
    {
        ServerLevel level = Play.level();
        BlockPos pos = new BlockPos(23, 64, 3);
        Block tumblestone = BlockRegistration.RED_TUMBLESTONE.get();
        level.m_46597_(pos, tumblestone.m_49966_().m_61124_(TumblestoneBlock.AGE, 5));
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.beef_hammer));
        List<TumblestoneBlockEvent.PostBlockBroke> events = new ArrayList<>();
        Consumer<TumblestoneBlockEvent.PostBlockBroke> listener = events::add;
        Pixelmon.EVENT_BUS.addListener(TumblestoneBlockEvent.PostBlockBroke.class, listener);
        try
        {
            breakBlock(pos);

            BlockState state = level.m_8055_(pos);
            assertSame(tumblestone, state.m_60734_());
            assertEquals(3, state.m_61143_(TumblestoneBlock.DESTROYED));
            assertEquals(1, events.size());
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /** Poké Dirt broken by the player drops what its loot table gives (itself); a Gracidea drops its flower after it breaks. */
    @Test
    void brokenBlocksDropTheirLootAndWhatTheyAddAfterBreaking()
    {
        ServerLevel level = Play.level();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos dirt = new BlockPos(25, 64, 3);
        BlockPos gracidea = new BlockPos(27, 64, 3);
        level.m_46597_(dirt, BlockRegistration.POKE_DIRT.get().m_49966_());
        level.m_46597_(gracidea, BlockRegistration.GRACIDEA.get().m_49966_());
        List<Entity> before = new ArrayList<>(level.getAllEntities());

        breakBlock(dirt);
        assertTrue(level.m_8055_(dirt).m_60795_());
        assertEquals(List.of(BlockRegistration.POKE_DIRT.get().m_5456_()), dropsSince(before));

        breakBlock(gracidea);
        assertTrue(level.m_8055_(gracidea).m_60795_());
        assertEquals(List.of(PixelmonItems.gracidea), dropsSince(before));
    }
}
