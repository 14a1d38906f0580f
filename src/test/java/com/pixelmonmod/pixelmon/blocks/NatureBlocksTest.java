package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import host.Play;
import host.TestGame;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Plants and trees the player tends: planted, grown by random ticks or bone meal, picked and broken. */
class NatureBlocksTest
{
    /** The player stands a block and a half south of the block, looks at that point of it and right-clicks. */
    private static void use(BlockPos pos, Vec3 at)
    {
        // The player stands on the block's centre line (x + 0.5) and a block and a half back, so
        // they never stand inside the block they use.
        Play.standAt(pos.m_123341_() + 0.5, pos.m_123343_() - 1.5);
        Play.aimAt(at);
        Play.use();
    }

    /** The ids of the items that fell since the entities were listed, their dropped entities taken away. */
    private static List<String> dropsSince(List<Entity> before)
    {
        List<String> drops = new ArrayList<>();
        for (Entity entity : Play.level().getAllEntities())
        {
            // Only item entities missing from the snapshot count. The snapshot must be taken
            // before the action, or leftovers already in the world would read as drops.
            if (entity instanceof ItemEntity item && !before.contains(entity))
            {
                // One id per item entity, however many items its stack holds.
                drops.add(ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()).m_135815_());
                // Removed once counted, so drops do not pile up in the world for the tests that
                // follow.
                entity.m_146870_();
            }
        }
        return drops;
    }

    /**
     * Berry leaves of a tree (set in the world, as a generated tree's are) ripen as the world ticks (random ticks made
     * frequent by the randomTickSpeed game rule); leaves the player placed from their item are persistent and bear no
     * berries, and broken they give only themselves.
     */
    @Test
    void treeLeavesRipenButLeavesThePlayerPlacedBearNoBerries()
    {
        ServerPlayer player = TestGame.player();
        ServerLevel level = Play.level();
        BlockPos tree = new BlockPos(41, 64, 9);
        BlockPos ground = new BlockPos(43, 63, 9);
        BlockPos placed = ground.m_7494_();
        level.m_46597_(tree, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "berry_leaves_oran")).m_49966_());
        level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        level.m_46597_(placed, Blocks.f_50016_.m_49966_());
        // No Pokémon left out by an earlier test stands in the way.
        Play.removePokemonEntities();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("pixelmon", "berry_leaves_oran"))));
        try
        {
            // Half a block above the ground's centre is its top face, so the leaves go at placed,
            // directly above.
            use(ground, Vec3.m_82512_(ground).m_82520_(0, 0.5, 0));
            // Leaves placed from the item must come out with this property true. The age check
            // below relies on it.
            assertTrue(level.m_8055_(placed).m_61143_(BerryLeavesBlock.f_54419_));

            // Random ticks must be frequent enough for the tree to reach age 2 within the
            // 2000-tick limit. The finally block sets the rule back to 3.
            TestGame.run("gamerule randomTickSpeed 2000");
            assertTrue(Play.tickUntil(2000, () -> level.m_8055_(tree).m_61143_(BerryLeavesBlock.AGE) == 2));
            // This is checked only after the tree has ripened, so the placed leaves have had the
            // same ticks to age and still stayed at 0.
            assertEquals(0, level.m_8055_(placed).m_61143_(BerryLeavesBlock.AGE));

            // The entity list is copied before the hit, so the leaves' drop can be told apart from
            // what was already there.
            List<Entity> before = new ArrayList<>(level.getAllEntities());
            Play.aimAt(Vec3.m_82512_(placed));
            Play.attack();
            assertTrue(level.m_8055_(placed).m_60795_());
            assertEquals(List.of("berry_leaves_oran"), dropsSince(before));
        }
        finally
        {
            TestGame.run("gamerule randomTickSpeed 3");
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            for (BlockPos pos : List.of(tree, placed))
            {
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            }
            // The ground is the flat world's grass again (a hole there sank a later test's Pokémon out of its aim).
            level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        }
    }

    /** A berry used on grass plants its berry plant and is used up, as an apricorn is. */
    @Test
    void aBerryUsedOnGrassPlantsItsBerryPlant()
    {
        ServerPlayer player = TestGame.player();
        ServerLevel level = Play.level();
        BlockPos ground = new BlockPos(47, 63, 9);
        level.m_46597_(ground, Blocks.f_50440_.m_49966_());
        level.m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
        Play.removePokemonEntities();
        ItemStack berries = new ItemStack(PixelmonItems.oran_berry, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, berries);
        try
        {
            // The berry is used on the ground's top face, so the plant goes in the block above it.
            use(ground, Vec3.m_82512_(ground).m_82520_(0, 0.5, 0));
            assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("pixelmon", "berry_plant_oran")), level.m_8055_(ground.m_7494_()).m_60734_());
            // The stack held 2, so 1 left means exactly one berry was used.
            assertEquals(1, berries.m_41613_());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(ground.m_7494_(), Blocks.f_50016_.m_49966_());
        }
    }

    /**
     * Mint seeds sown on farmland grow with bone meal (each use taken from the stack) until the mint is grown; then bone
     * meal does nothing and is kept, and the mint broken gives one of the mints.
     */
    @Test
    void boneMealGrowsAMintThatBreaksIntoAMint()
    {
        ServerPlayer player = TestGame.player();
        ServerLevel level = Play.level();
        BlockPos farmland = new BlockPos(45, 63, 9);
        BlockPos mint = farmland.m_7494_();
        level.m_46597_(farmland, Blocks.f_50093_.m_49966_());
        level.m_46597_(mint, Blocks.f_50016_.m_49966_());
        Play.removePokemonEntities();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(PixelmonItems.mint_seeds));
        try
        {
            use(farmland, Vec3.m_82512_(farmland).m_82520_(0, 0.5, 0));
            assertSame(PixelmonBlocks.mint, level.m_8055_(mint).m_60734_());

            ItemStack boneMeal = new ItemStack(Items.f_42499_, 64);
            player.m_21008_(InteractionHand.MAIN_HAND, boneMeal);
            int uses = 0;
            // The cap of 30 stops the loop if bone meal never brings the mint to full age. The
            // assert after the loop then fails.
            while (uses < 30 && level.m_8055_(mint).m_61143_(CropBlock.f_52244_) < ((MintBlock) PixelmonBlocks.mint).m_7419_())
            {
                use(mint, Vec3.m_82539_(mint).m_82520_(0, 0.05, 0));
                uses++;
            }
            assertEquals(((MintBlock) PixelmonBlocks.mint).m_7419_(), level.m_8055_(mint).m_61143_(CropBlock.f_52244_));
            // Each use that grows the mint takes one bone meal. For example, 5 uses leave 64 - 5 =
            // 59.
            assertEquals(64 - uses, boneMeal.m_41613_());
            // One more use on the grown mint must leave the count unchanged.
            use(mint, Vec3.m_82539_(mint).m_82520_(0, 0.05, 0));
            assertEquals(64 - uses, boneMeal.m_41613_());

            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            List<Entity> before = new ArrayList<>(level.getAllEntities());
            Play.attack();
            List<String> drops = dropsSince(before);
            assertEquals(1, drops.size());
            // Only the "mint_" prefix is fixed, not which mint drops.
            assertTrue(drops.get(0).startsWith("mint_"), drops.toString());
        }
        finally
        {
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            level.m_46597_(mint, Blocks.f_50016_.m_49966_());
            // The ground is set back to the block the other tests use as ground, not left as air.
            level.m_46597_(farmland, Blocks.f_50440_.m_49966_());
        }
    }
}
