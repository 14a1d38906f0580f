/*
 * Defines a small waterloggable decoration whose state records FACING, WATERLOGGED and UP.
 * Placement sets UP from the clicked face and refuses a spot where world.m_45752_ rejects the
 * state. Other overrides report the fluid, a constant 1.0F for every state, and a flag that is
 * false when the block is waterlogged.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class HourGlassBlock extends Block implements SimpleWaterloggedBlock {

    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty UP = BlockStateProperties.f_61366_;

    public HourGlassBlock() {
        // The lambda passed to m_60971_ returns false for every state, level and position.
        super(Properties.m_284310_().m_60955_().m_60978_(0.5f).m_60966_().m_60971_((state, level, pos) -> false).m_60918_(SoundType.f_56744_));
        this.m_49959_((this.f_49792_.m_61090_()).m_61124_(WATERLOGGED, false).m_61124_(UP, false).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns true only while the block is not waterlogged.
        return !state.m_61143_(WATERLOGGED);
    }

    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        return 1.0F;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(UP, WATERLOGGED, FACING);
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A waterlogged state reports the fluid from Fluids.f_76193_; otherwise the inherited
        // result is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        LevelAccessor world = context.m_43725_();
        BlockPos blockPos = context.m_8083_();
        // UP is false only when the clicked face is Direction.DOWN, so clicking any of the other
        // five faces sets it true.
        BlockState blockState = this.m_49966_().m_61124_(UP, context.m_43719_() != Direction.DOWN)
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(WATERLOGGED, context.m_43725_().m_8055_(context.m_8083_()).m_60819_().m_76170_());

        // The state is returned only if world.m_45752_ accepts it at the position with the context
        // from CollisionContext.m_82749_; otherwise the result is null.
        return world.m_45752_(blockState, blockPos, CollisionContext.m_82749_())
                ? blockState
                : null;
    }



    protected boolean mayPlaceOn(BlockState blockState, BlockGetter level, BlockPos pos) {
        // Returns true if the face taken by m_83263_(Direction.UP) of the given state's shape is
        // not reported empty by m_83281_, or if m_60783_ holds for Direction.UP.
        return !blockState.m_60812_(level, pos).m_83263_(Direction.UP).m_83281_() || blockState.m_60783_(level, pos, Direction.UP);
    }
}
