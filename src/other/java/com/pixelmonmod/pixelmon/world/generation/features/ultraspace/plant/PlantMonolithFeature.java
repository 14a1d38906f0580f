/*
 * Unless a random chance roll fails, builds a tall Blocks.f_50080_ column on the spot found by
 * scanning down; its discs widen toward the base. On top it scatters tumblestones with
 * TumblestoneBlock.AGE 5, and sometimes one Blocks.f_50087_ tied to LOOT_TABLE.
 * generateSphereWithRadius returns the height it chose, so the decorations go one layer above its
 * top. Both kinds of decoration pick points by rejection sampling inside the plain radius. That
 * radius never exceeds the top layer's widened radius, so each point lands over the column.
 */
package com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PlantMonolithFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Loot table attached to the Blocks.f_50087_ placed on top, when that roll succeeds.
     */
    private static final ResourceLocation LOOT_TABLE = ResourceLocationHelper.of("pixelmon", "chests/ultraspace/plant_monolith");

    public PlantMonolithFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel reader, ChunkGenerator chunkGenerator, RandomSource rand , BlockPos pos, NoneFeatureConfiguration config) {
        // chance of placing
        if(!RandomHelper.getRandomChance(0.025f)) return false;

        //We are looking Down
        BlockPos.MutableBlockPos mutable = pos.m_122032_();
        while (mutable.m_123342_() > 20) {
            BlockState state = reader.m_8055_(mutable);
            if (!state.m_60713_(Blocks.f_50016_) && !state.m_60713_(Blocks.f_49990_)) {
                break;
            }
            mutable.m_142448_(mutable.m_123342_() - 1);
        }

        int originY = mutable.m_123342_();

        int radius = RandomHelper.getRandomNumberBetween(5, 15);
        // mutable is left at the top layer after this call, so positions below are rebuilt from
        // originY + height rather than read from mutable.
        int height = generateSphereWithRadius(reader, mutable, pos, radius, 65, 90);

        // For radius 5 or 6 the upper bound (int)(radius·0.75) is 3 or 4, below the lower bound 5;
        // for radius 7 to 15 it runs from 5 to 11.
        int numTumblestones = RandomHelper.getRandomNumberBetween(5, (int)(radius*0.75));

        for (int i = 0; i < numTumblestones; i++) {
            int x, z;
            // Draws offsets around −radius..radius and redraws until x²+z² < (radius−1)², putting
            // the point strictly inside the disc; two tumblestones can land on one cell, and the
            // later write wins.
            do {
                x = RandomHelper.getRandomNumberBetween(0, 2 * radius) - radius;
                z = RandomHelper.getRandomNumberBetween(0, 2 * radius) - radius;
            } while (x * x + z * z - ((radius - 1) * (radius - 1)) >= 0);

            // Y originY + height is one above the column's last layer, originY + height − 1.
            super.m_5974_(reader, mutable.m_122178_(pos.m_123341_() + x, originY+height , pos.m_123343_() + z), getRandomTumblestone().m_49966_().m_61124_(TumblestoneBlock.AGE, 5));
        }

        if(RandomHelper.getRandomChance(0.25f)) {
            int x, z;
            do {
                x = RandomHelper.getRandomNumberBetween(0, 2 * radius) - radius;
                z = RandomHelper.getRandomNumberBetween(0, 2 * radius) - radius;
            } while (x * x + z * z - ((radius - 1) * (radius - 1)) >= 0);
            super.m_5974_(reader, mutable.m_122178_(pos.m_123341_() + x, originY + height, pos.m_123343_() + z), Blocks.f_50087_.m_49966_());
            // Works on the same mutable position the block was just written to, so mutable must
            // not move between the two calls.
            RandomizableContainerBlockEntity.m_222766_(reader, rand, mutable, LOOT_TABLE);
        }

        return true;
    }

    /**
     * Each layer's radius is radius + max(0, height/10 − h/radius), in integer division; e.g.
     * radius 5, height 70: h 0 gives 12, h 10 gives 10, and from h 35 up it stays 5.
     */
    private int generateSphereWithRadius(WorldGenLevel reader, BlockPos.MutableBlockPos mutable, BlockPos pos, int radius, int minHeight, int maxHeight) {
        int originalY = mutable.m_123342_();
        int height = RandomHelper.getRandomNumberBetween(minHeight, maxHeight);

        for (int h = 0; h < height; h++) {
            mutable.m_142448_(originalY + h);
            int calculatedRadius = radius + Math.max(0, (height/10) - (h/radius));
            for (int x = -calculatedRadius; x < calculatedRadius; x++)
            {
                for (int z = -calculatedRadius; z < calculatedRadius; z++)
                {
                    mutable.m_142451_(pos.m_123341_()+x);
                    mutable.m_142443_(pos.m_123343_()+z);
                    // Same strict disc test as the crater monolith: a cell is kept only when
                    // strictly inside (calculatedRadius−1).
                    if (x * x + z * z - ((calculatedRadius-1) * (calculatedRadius-1)) < 0) {
                        super.m_5974_(reader, mutable, Blocks.f_50080_.m_49966_());
                    }
                }
            }
        }
        return height;
    }

    private Block getRandomTumblestone() {
        // Builds a new three-element list on each call, so every tumblestone rolls its own block.
        return RandomHelper.getRandomElementFromCollection(Lists.newArrayList(BlockRegistration.BLACK_TUMBLESTONE, BlockRegistration.BLUE_TUMBLESTONE, BlockRegistration.RED_TUMBLESTONE)).get();
    }

}
