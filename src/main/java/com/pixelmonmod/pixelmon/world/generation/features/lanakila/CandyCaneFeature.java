/*
 * Places a striped cane on 40% of calls: a vertical stem of between 4 and 12 blocks, standing on
 * the surface at a random column of the origin's chunk. A four-block hook then reaches out in one
 * direction and drops back down. The placement entry point unpacks its context into place, which
 * builds the stem and hook. placeBlock picks one of two block types from a running index shared by
 * stem and hook, so the stripes carry on without a break.
 */
package com.pixelmonmod.pixelmon.world.generation.features.lanakila;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class CandyCaneFeature extends Feature<NoneFeatureConfiguration> {

    public CandyCaneFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator generator, RandomSource random, BlockPos pos, NoneFeatureConfiguration config) {
        // If the 40% roll fails, nothing is placed and the method returns false.
        if (!RandomHelper.getRandomChance(random, 0.4F)) {
            return false;
        }
        // pick a random x & z within the chunk, then grab the surface y level
        int x = random.m_188503_(16) + ((pos.m_123341_() >> 4) * 16);
        // Shifting right by 4 and then multiplying by 16 floors to the chunk's lowest coordinate,
        // including for negatives: a pos x of -5 gives -1*16 = -16, so x falls in -16..-1.
        int z = random.m_188503_(16) + ((pos.m_123343_() >> 4) * 16);
        int y = world.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, new BlockPos(x, 0, z)).m_123342_();

        BlockPos.MutableBlockPos currentPos = new BlockPos.MutableBlockPos(x, y, z);

        int start = 0;
        int height = RandomHelper.useRandomForNumberBetween(random, 4, 12);
        int currentHeight = 1;
        while (currentHeight <= height) {
            // Here start always equals currentHeight - 1, so a height of 5 uses indices 0..4 and
            // leaves currentPos one block above the stem.
            this.placeBlock(world, currentPos, start);
            start++;
            currentHeight++;
            currentPos.m_142448_(currentPos.m_123342_() + 1); // move up one block for the next layer
        }

        // peppermint candycane
        // let's determine which way the hook should go (there's only supposed to be 1 direction)
        Direction direction = RandomHelper.getRandomElementFromArray(random, Direction.f_122349_);
        // first block of the hook, on top of the stem
        this.placeBlock(world, currentPos, start);
        // second, one step out
        start++;
        // Every hook block is offset from currentPos, which stays one above the stem. With ground
        // y 64 and height 5, the stem fills 64..68 and the hook takes 69 over the stem, 69 one and
        // two steps out, and 68 two steps out. Only the direction's x and z steps are used, and
        // m_122032_ turns the offset into the mutable type placeBlock takes.
        this.placeBlock(world, currentPos.m_7918_(direction.m_122429_(), 0, direction.m_122431_()).m_122032_(), start);
        // third, two steps out
        start++;
        this.placeBlock(world, currentPos.m_7918_(direction.m_122429_() * 2, 0, direction.m_122431_() * 2).m_122032_(), start);
        // fourth, one down
        start++;
        this.placeBlock(world, currentPos.m_7918_(direction.m_122429_() * 2, -1, direction.m_122431_() * 2).m_122032_(), start);

        return true;
    }

    private void placeBlock(WorldGenLevel world, BlockPos.MutableBlockPos pos, int index) {
        // Even indices get f_50504_ and odd ones f_50542_. Flag 18 combines sending to clients (2)
        // with skipping neighbour shape updates (16).
        if (index % 2 == 0) {
            world.m_7731_(pos, (Blocks.f_50504_.m_49966_()), 18);
        } else {
            world.m_7731_(pos, (Blocks.f_50542_.m_49966_()), 18);
        }
    }
}
