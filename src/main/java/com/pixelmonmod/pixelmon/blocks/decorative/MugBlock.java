/*
 * Defines a small decorative block with a FACING property that is set on placement and changed by
 * rotation and mirroring. Its shape is one fixed box that does not depend on FACING.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MugBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * The box is centred, 0.4 wide on both horizontal axes and 0.4 high, so it covers the same
     * space whichever way FACING points.
     */
    private static final AABB STANDING_AABB = new AABB(0.3, 0, 0.3, 0.7, 0.4, 0.7);

    public MugBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1).m_60918_(SoundType.f_56742_));
        this.m_49966_().m_61124_(FACING, Direction.NORTH);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here for the placement, rotate and mirror methods to set it.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is taken from context.m_8125_() as is, unlike the letter box, which passes it
        // through m_122424_ first.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // Every state gets this same shape.
        return Shapes.m_83064_(STANDING_AABB);
    }

    public BlockState rotate(BlockState pState, LevelAccessor pLevel, BlockPos pPos, Rotation pRot) {
        // Rotation and mirroring remap only FACING, through the given Rotation or Mirror.
        return pState.m_61124_(FACING, pRot.m_55954_(pState.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState blockState, Mirror pMirror) {
        return blockState.m_61124_(FACING, pMirror.m_54848_(blockState.m_61143_(FACING)));
    }
}
