/*
 * Builds a striped candy cane on the surface of a random column in the origin's chunk. place first
 * needs a 0.4 roll through RandomHelper to pass, then finds the WORLD_SURFACE_WG height. It stacks
 * a vertical shaft whose height comes from getRandomNumberBetween(4, 12), then adds a hook: one
 * block on top, two blocks outward in a direction from Direction.f_122349_, and one block under
 * the far end. A single running index given to placeBlock switches between two block types along
 * the whole shape. Returns false only when the first roll fails.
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

    public boolean place(WorldGenLevel world, ChunkGenerator gen, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        if(!RandomHelper.getRandomChance(0.4F)) {
            return false;
        }

        int originX = pos.m_123341_() >> 4;
        int originZ = pos.m_123343_() >> 4;
        int x = rand.m_188503_(16) + originX * 16;
        int z = rand.m_188503_(16) + originZ * 16;
        int y = world.m_5452_(Heightmap.Types.WORLD_SURFACE_WG, new BlockPos(x, 0, z)).m_123342_();
        BlockPos.MutableBlockPos currentPos = new BlockPos.MutableBlockPos(x, y, z);
        int start = 0;
        int height = RandomHelper.getRandomNumberBetween(4, 12);
        int currentHeight = 1;
        // The loop writes exactly height blocks, one per level from the surface y upward, and
        // leaves currentPos one above the shaft; for example, height 4 at y 64 fills 64 to 67 and
        // stops at 68.
        while(currentHeight <= height) {
            placeBlock(world, currentPos, start);
            start++;
            currentHeight++;
            currentPos.m_142448_(currentPos.m_123342_() + 1);
        }
        Direction direction = RandomHelper.getRandomElementFromArray(Direction.f_122349_);

        // The hook continues the same index, so the stripes run on from the shaft: with height 4
        // the shaft uses 0 to 3 and the hook uses 4 to 7.
        placeBlock(world, currentPos, start);
        start++;
        // The direction's x and z steps are scaled by 1 and then 2 to reach outward; the last
        // block uses -1 in y at the far end so the hook bends down. m_122032_ turns each offset
        // into the MutableBlockPos that placeBlock requires.
        placeBlock(world, currentPos.m_7918_(direction.m_122429_(), 0, direction.m_122431_()).m_122032_(), start);
        start++;
        placeBlock(world, currentPos.m_7918_(direction.m_122429_() * 2, 0, direction.m_122431_() * 2).m_122032_(), start);
        start++;
        placeBlock(world, currentPos.m_7918_(direction.m_122429_() * 2, -1, direction.m_122431_() * 2).m_122032_(), start);
        return true;
    }

    private void placeBlock(WorldGenLevel world, BlockPos.MutableBlockPos pos, int index) {
        // Even indices get Blocks.f_50504_ and odd ones Blocks.f_50542_, so neighbouring blocks
        // along the shape always differ.
        if(index % 2 == 0) {
            world.m_7731_(pos, Blocks.f_50504_.m_49966_(), 0b10010);
        } else {
            world.m_7731_(pos, Blocks.f_50542_.m_49966_(), 0b10010);
        }
    }
}
