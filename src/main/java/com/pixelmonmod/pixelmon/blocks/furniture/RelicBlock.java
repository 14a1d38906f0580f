/*
 * A rotatable block whose shape is one fixed box, half a block tall, the same for every facing.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RelicBlock extends GenericRotatableBlock {

    /**
     * Spans 0.2 to 0.8 on x and z and 0 to 0.5 on y. This gives a box 0.6 wide and 0.5 tall,
     * centred in the block footprint.
     */
    public static final AABB AABB = new AABB(0.2, 0, 0.2, 0.8, 0.5, 0.8);

    public RelicBlock() {
        super(Properties.m_284310_().m_60978_(1f).m_60918_(SoundType.f_56742_));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Returned for every state, so rotation never changes the shape.
        return Shapes.m_83064_(AABB);
    }
}
