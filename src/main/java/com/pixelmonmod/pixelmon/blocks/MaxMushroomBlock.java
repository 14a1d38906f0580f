/*
 * A bush-type plant that spreads by itself on random ticks. On about one call in 25, it counts
 * copies of itself in a 9 by 3 by 9 box and gives up if there are five or more. Otherwise it takes
 * up to four random one-block steps through valid spots and places a copy at the final candidate.
 * A spot is valid only if m_46859_ is true there and canBlockStay accepts it, which means a y of 0
 * to 255 and Blocks.f_50195_ directly below.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MaxMushroomBlock extends BushBlock {
    /**
     * Spans 0.2 to 0.8 on x and z and 0 to 0.6 on y, so it is 0.6 wide and 0.6 tall, centred.
     */
    private static final AABB MUSHROOM_AABB = new AABB(0.200, 0, 0.2, 0.8, 0.6, 0.8);

    public MaxMushroomBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0).m_60918_(SoundType.f_56740_).m_60910_()
               .m_60955_().m_60977_().m_284180_(MapColor.f_283913_));
    }

    @Override
    public VoxelShape m_5940_(BlockState blockState, BlockGetter blockView, BlockPos blockPos, CollisionContext selectionContext) {
        return Shapes.m_83064_(MUSHROOM_AABB);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return true;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel worldIn, BlockPos pos, RandomSource rand)
    {
        // m_188503_(25) yields 0 to 24, so exactly one value in 25 lets the spread run.
        if (rand.m_188503_(25) == 0)
        {
            // i is a budget of copies. The box includes pos itself, so this block plus four
            // neighbours brings i to 0 and stops the spread; j plays no part in the logic.
            int i = 5;
            int j = 4;

            // Stop spreading once enough mushrooms are already nearby
            for (BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-4, -1, -4), pos.m_7918_(4, 1, 4))) {
                if (worldIn.m_8055_(blockpos).m_60734_() == this) {
                    --i;
                    if (i <= 0) {
                        return;
                    }
                }
            }

            // The x and z offsets are each -1, 0 or 1. The y offset is a-b with a and b each 0 or
            // 1, so 0 comes out twice as often as 1 or -1 (the pairs 0-0 and 1-1 both give 0).
            BlockPos blockpos1 = pos.m_7918_(rand.m_188503_(3) - 1, rand.m_188503_(2) - rand.m_188503_(2), rand.m_188503_(3) - 1);

            // pos moves only onto valid candidates, and each new candidate is drawn from the
            // current pos. After four steps the final candidate can therefore lie up to five
            // blocks from the start on each axis.
            for (int k = 0; k < 4; ++k) {
                if (worldIn.m_46859_(blockpos1) && this.canBlockStay(worldIn, blockpos1, this.m_49966_())) {
                    pos = blockpos1;
                }

                blockpos1 = pos.m_7918_(rand.m_188503_(3) - 1, rand.m_188503_(2) - rand.m_188503_(2), rand.m_188503_(3) - 1);
            }

            // Even if pos moved, the block is placed only at the last candidate, and only if that
            // spot is valid too.
            if (worldIn.m_46859_(blockpos1) && this.canBlockStay(worldIn, blockpos1, this.m_49966_())) {
                worldIn.m_7731_(blockpos1, this.m_49966_(), 2);
            }
        }
    }

    public boolean canBlockStay(Level worldIn, BlockPos pos, BlockState state) {
        // Heights outside 0 to 255 are rejected before the world is read. For example, y = 256
        // returns false.
        if (pos.m_123342_() >= 0 && pos.m_123342_() < 256) {
            BlockState iblockstate = worldIn.m_8055_(pos.m_7495_());
            return iblockstate.m_60734_() == Blocks.f_50195_;
        } else {
            return false;
        }
    }

}
