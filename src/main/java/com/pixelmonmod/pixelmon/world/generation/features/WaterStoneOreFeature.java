/*
 * Scatters water stone ore into the chunk that holds the given origin. The context entry point
 * passes its values to place, which makes a small, randomly bounded number of attempts. Each
 * attempt picks a column in that chunk and looks one block below the OCEAN_FLOOR_WG heightmap
 * height. It writes PixelmonBlocks.water_stone_ore there only when that block is one of the four
 * listed Blocks fields and the fluid state above it passes m_76170_. Placement returns true even
 * when no attempt writes anything.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class WaterStoneOreFeature extends Feature<NoneFeatureConfiguration> {
    public WaterStoneOreFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        return this.place(context.m_159774_(), context.m_159775_(), context.m_225041_(), context.m_159777_(), context.m_159778_());
    }

    public boolean place(WorldGenLevel world, ChunkGenerator gen, RandomSource rand, BlockPos pos, NoneFeatureConfiguration config) {
        // Shifting right by 4 turns a block coordinate into a chunk index, rounding toward
        // negative infinity: x = 37 gives 2 and x = -5 gives -1, so originX * 16 is the chunk's
        // lowest x (32 or -16).
        int originX = pos.m_123341_() >> 4;
        int originZ = pos.m_123343_() >> 4;
        // The bound is recomputed on every pass, so each check compares i against a fresh draw and
        // the attempt count is not fixed up front.
        for(int i = 0; i < rand.m_188503_(3) + 1; i++) {
            int x = rand.m_188503_(16) + originX * 16;
            int z = rand.m_188503_(16) + originZ * 16;
            // Subtracting 1 targets the block at the heightmap height minus one, so the ore
            // replaces a floor block rather than going into the space above it.
            int y = world.m_5452_(Heightmap.Types.OCEAN_FLOOR_WG, new BlockPos(x, 0, z)).m_123342_() - 1;
            BlockPos newPos = new BlockPos(x, y, z);
            BlockState state = world.m_8055_(newPos);
            Block block = state.m_60734_();
            if(!block.equals(Blocks.f_49994_) && !block.equals(Blocks.f_50069_) && !block.equals(Blocks.f_49992_) && !block.equals(Blocks.f_50493_)) {
                continue;
            }
            // The block above the target is checked as well, so ore is only placed where that
            // position's fluid state passes m_76170_.
            if(world.m_8055_(newPos.m_7494_()).m_60819_().m_76170_()) {
                world.m_7731_(newPos, PixelmonBlocks.water_stone_ore.m_49966_(), 0b10010);
            }
        }
        return true;
    }
}
