package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.blocks.TumblestoneBlockEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Blocks the player breaks with the left mouse button (in survival). */
class BlockBreakingTest
{
    /** The player stands a block and a half from the block, looks low at it (a flower is small) and holds the left mouse button until it breaks. */
    private static void breakBlock(BlockPos pos)
    {
        // For pos (23, 64, 3) the player stands at x 23.5, z 1.5: the block's middle across, and a
        // block and a half short of it.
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
            // Entities listed before, such as drops from earlier steps or tests, are left out.
            if (entity instanceof ItemEntity item && !before.contains(entity))
            {
                drops.add(item.m_32055_().m_41720_());
                // Each drop reported is also taken away, so a later call with the same list
                // returns only what fell since.
                entity.m_146870_();
            }
        }
        return drops;
    }

    /**
     * A grown tumblestone broken with the beef hammer is chipped all the way at once: it stays, broken, as its code has it,
     * and drops what its loot table gives (a raw tumblestone).
     */
    @Test
    void beefHammerBreaksAGrownTumblestoneAtOnce()
    {
        ServerLevel level = Play.level();
        BlockPos pos = new BlockPos(23, 64, 3);
        Block tumblestone = BlockRegistration.RED_TUMBLESTONE.get();
        // Age 5 is the grown stage that both tumblestone tests break.
        level.m_46597_(pos, tumblestone.m_49966_().m_61124_(TumblestoneBlock.AGE, 5));
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.beef_hammer));
        List<TumblestoneBlockEvent.PostBlockBroke> events = new ArrayList<>();
        Consumer<TumblestoneBlockEvent.PostBlockBroke> listener = events::add;
        // The listener counts the broken-block events; it is removed in the finally block so later
        // tests do not feed it.
        Pixelmon.EVENT_BUS.addListener(TumblestoneBlockEvent.PostBlockBroke.class, listener);
        // Listed before breaking, so only this test's drops are compared.
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        try
        {
            breakBlock(pos);

            BlockState state = level.m_8055_(pos);
            assertSame(tumblestone, state.m_60734_());
            // 3 is the fully chipped stage the beef hammer reaches in one break; the iron hammer
            // test below reaches only 1.
            assertEquals(3, state.m_61143_(TumblestoneBlock.DESTROYED));
            assertEquals(1, events.size());
            assertEquals(List.of(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "raw_tumblestone"))), dropsSince(before));
        }
        finally
        {
            Pixelmon.EVENT_BUS.unregister(listener);
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * An iron hammer chips a grown tumblestone in about 100 ticks: the hammers' tag names the tumblestones, so the hammer is
     * the right tool (a bare hand, or a hammer without the tag, takes about 500).
     */
    @Test
    void ironHammerBreaksAGrownTumblestoneFasterThanAHand()
    {
        ServerLevel level = Play.level();
        BlockPos pos = new BlockPos(21, 64, 7);
        level.m_46597_(pos, BlockRegistration.RED_TUMBLESTONE.get().m_49966_().m_61124_(TumblestoneBlock.AGE, 5));
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.iron_hammer));
        try
        {
            // Game time taken around the break gives how many ticks the held button took.
            long start = level.m_46467_();
            breakBlock(pos);
            long ticks = level.m_46467_() - start;
            assertEquals(1, level.m_8055_(pos).m_61143_(TumblestoneBlock.DESTROYED));
            // 200 sits between the about 100 of the right tool and the about 500 of a hand, so a
            // hammer that loses its tag fails here.
            assertTrue(ticks < 200, ticks + " ticks");
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * An iron hammer mining the middle of a 3x3 wall of ruby ore breaks the whole wall, and wears by one a block plus the
     * extra that hammer-durability-loss-multiplier (3) gives for each of the 8 around it.
     */
    @Test
    void ironHammerMinesTheThreeByThreeAroundTheBlock()
    {
        ServerLevel level = Play.level();
        ItemStack hammer = new ItemStack(PixelmonItems.iron_hammer);
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, hammer);
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        try
        {
            for (int i = 0; i < 9; i++)
            {
                // i % 3 gives x 26..28 and i / 3 gives y 64..66; i = 4 is the middle, (27, 65, 9),
                // the block broken below.
                level.m_46597_(new BlockPos(26 + i % 3, 64 + i / 3, 9), BlockRegistration.RUBY_ORE.get().m_49966_());
            }
            breakBlock(new BlockPos(27, 65, 9));

            for (int i = 0; i < 9; i++)
            {
                assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(26 + i % 3, 64 + i / 3, 9)).m_60734_());
            }
            // Nine blocks at one each, plus 2 more for each of the 8 outer ones (a multiplier of 3
            // is 1 + 2): 9 + 16 = 25.
            assertEquals(9 + 8 * 2, hammer.m_41773_());
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            for (int i = 0; i < 9; i++)
            {
                level.m_46597_(new BlockPos(26 + i % 3, 64 + i / 3, 9), Blocks.f_50016_.m_49966_());
            }
            // Takes the ruby drops away unchecked, so later tests do not count them.
            dropsSince(before);
        }
    }

    /** A Gracidea planted on a grass block pops off as its flower when the player breaks the grass under it. */
    @Test
    void aGracideaPopsOffWhenTheGrassUnderItIsBroken()
    {
        ServerLevel level = Play.level();
        BlockPos grass = new BlockPos(29, 64, 9);
        level.m_46597_(grass, Blocks.f_50440_.m_49966_());
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.gracidea));
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        try
        {
            // z 7.5 is a block and a half short of the grass at z 9.
            Play.standAt(29.5, 7.5);
            // Aimed at the grass's top face, so the flower goes on the block above it.
            Play.aimAt(Vec3.m_82512_(grass).m_82520_(0, 0.5, 0));
            Play.use();
            assertSame(PixelmonBlocks.gracidea, level.m_8055_(grass.m_7494_()).m_60734_());

            breakBlock(grass);

            assertTrue(level.m_8055_(grass.m_7494_()).m_60795_());
            assertEquals(List.of(PixelmonItems.gracidea), dropsSince(before));
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(grass.m_7494_(), Blocks.f_50016_.m_49966_());
            level.m_46597_(grass, Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * Blocks broken by the player drop what their loot tables give: Poké Dirt itself (the grass under it stays), a PC the
     * player placed its item, a ruby ore mined with an iron pickaxe a ruby; a Gracidea drops its flower after it breaks.
     */
    @Test
    void brokenBlocksDropTheirLootAndWhatTheyAddAfterBreaking()
    {
        ServerLevel level = Play.level();
        TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlockPos dirt = new BlockPos(25, 64, 3);
        BlockPos gracidea = new BlockPos(27, 64, 3);
        BlockPos pc = new BlockPos(29, 64, 3);
        BlockPos ore = new BlockPos(31, 64, 3);
        level.m_46597_(dirt, BlockRegistration.POKE_DIRT.get().m_49966_());
        level.m_46597_(gracidea, BlockRegistration.GRACIDEA.get().m_49966_());
        level.m_46597_(ore, BlockRegistration.RUBY_ORE.get().m_49966_());
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        try
        {
            breakBlock(dirt);
            assertTrue(level.m_8055_(dirt).m_60795_());
            // Nothing here places the block under the dirt: it is the world's own grass, and it
            // must outlast the dirt on it.
            assertSame(Blocks.f_50440_, level.m_8055_(dirt.m_7495_()).m_60734_());
            // Every check below reuses the same list; this works only because each dropsSince call
            // takes its drops away.
            assertEquals(List.of(BlockRegistration.POKE_DIRT.get().m_5456_()), dropsSince(before));

            breakBlock(gracidea);
            assertTrue(level.m_8055_(gracidea).m_60795_());
            assertEquals(List.of(PixelmonItems.gracidea), dropsSince(before));

            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonBlocks.red_pc));
            Play.standAt(pc.m_123341_() + 0.5, pc.m_123343_() - 1.5);
            // Aimed at the face below the PC's place, so the PC stands at pc.
            Play.aimAt(Vec3.m_82512_(pc).m_82520_(0, -0.5, 0));
            Play.use();
            assertSame(PixelmonBlocks.red_pc, level.m_8055_(pc).m_60734_());
            breakBlock(pc);
            assertTrue(level.m_8055_(pc).m_60795_());
            assertEquals(List.of(PixelmonBlocks.red_pc.m_5456_()), dropsSince(before));

            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42427_));
            breakBlock(ore);
            assertTrue(level.m_8055_(ore).m_60795_());
            assertEquals(List.of(PixelmonItems.ruby), dropsSince(before));
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            for (BlockPos pos : List.of(dirt, gracidea, pc, pc.m_7494_(), ore))
            {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
        }
    }

    /**
     * Ultra space blocks need the right tool for their drops and the tool tags name it: an ultra space stone mined with an
     * iron pickaxe gives itself, an ultra deep gravel dug with an iron shovel gives itself.
     */
    @Test
    void ultraSpaceBlocksDropWithTheirTool()
    {
        ServerLevel level = Play.level();
        BlockPos stone = new BlockPos(33, 64, 3);
        BlockPos gravel = new BlockPos(35, 64, 3);
        level.m_46597_(stone, BlockRegistration.ULTRA_SPACE_STONE.get().m_49966_());
        level.m_46597_(gravel, BlockRegistration.ULTRA_DEEP_GRAVEL.get().m_49966_());
        List<Entity> before = new ArrayList<>(level.getAllEntities());
        try
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42427_));
            breakBlock(stone);
            assertTrue(level.m_8055_(stone).m_60795_());
            assertEquals(List.of(BlockRegistration.ULTRA_SPACE_STONE.get().m_5456_()), dropsSince(before));

            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42426_));
            breakBlock(gravel);
            assertTrue(level.m_8055_(gravel).m_60795_());
            assertEquals(List.of(BlockRegistration.ULTRA_DEEP_GRAVEL.get().m_5456_()), dropsSince(before));
        }
        finally
        {
            TestGame.player().m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(stone, Blocks.f_50016_.m_49966_());
            level.m_46597_(gravel, Blocks.f_50016_.m_49966_());
        }
    }
}
