/*
 * Defines a small decorative block that, on each call of its server tick hook, sends one particle
 * from just above a random point near its centre, except for the plain incense burner. The
 * constant box sets its shape, and the particle's position and spread come from the random source
 * passed into that call.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class IncenseBlock extends Block {
    /**
     * A centred box 0.6 wide and 0.45 high.
     */
    private static final AABB HITBOX = new AABB(0.2D, 0.0D, 0.2D, 0.8 * 1, 0.45 * 1, 0.8 * 1);
    
    public IncenseBlock() {
        // The lambda gives 3 for every block state, so this value never changes with the state.
        super(Properties.m_284310_()
                .m_60978_(2.0f)
                .m_60977_()
                .m_60918_(SoundType.f_56743_)
                .m_60953_(value -> 3));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // A new shape is built from the box on each call; it spans 0.2 to 0.8 on x and z, so it
        // stops short of the block's edges.
        return Shapes.m_83064_(HITBOX);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand) {
        // The plain incense burner makes no particles; only the other incense blocks that share
        // this class do.
        if(this != PixelmonBlocks.incense_burner) {
            // Skips the tick whenever game time mod 16 is 1, so about one tick in sixteen gives no
            // smoke.
            if(level.m_46467_() % 16 == 1) {
                // Otherwise one particle goes to x and z between 0.3 and 0.7 into the block, at
                // 0.6 up, just above the hitbox's 0.45 top.
                return;
            }
            //Particle
            level.m_8767_(ParticleTypes.f_123762_
                    ,pos.m_123341_() + RandomHelper.useRandomForNumberBetween(rand,0.3f,0.7f)
                    ,pos.m_123342_() + 0.6f
                    ,pos.m_123343_() + RandomHelper.useRandomForNumberBetween(rand,0.3f,0.7f),
                    1
                    ,RandomHelper.useRandomForNumberBetween(rand,-0.03f,0.03f)
                    ,rand.m_188501_()*0.001f
                    ,RandomHelper.useRandomForNumberBetween(rand,-0.03f,0.03f)
                    ,0.05);
        }
    }
}
