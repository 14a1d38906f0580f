/*
 * Defines a decorative block with a facing direction, an upside-down flag and a waterlogged flag,
 * built in either a tall or a normal variant chosen when it is constructed. m_7926_ adds the three
 * properties to the state definition, and the constructor then sets their defaults. m_5573_ fills
 * them in from the placement context, and the rotate and mirror overrides change only FACING. The
 * tall variant returns null from placement when the state above fails the m_60629_ check.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TombstoneBlock extends Block implements SimpleWaterloggedBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty UPSIDE_DOWN = BlockStateProperties.f_61367_;
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

    /**
     * Both shapes are static, so every instance shares them; TALL is twice the height of NORMAL,
     * 32 against 16.
     */
    private static final VoxelShape TALL = Block.m_49796_(0, 0, 0, 16, 32, 16);
    private static final VoxelShape NORMAL = Block.m_49796_(0, 0, 0, 16, 16, 16);
    /**
     * Fixed per instance, this picks the taller shape and turns on the check of the position above
     * during placement.
     */
    private boolean tall;

    public TombstoneBlock(boolean tall) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50069_).m_60955_());
        this.tall = tall;
        // The default state can only set these three properties because m_7926_ adds them to the
        // builder; it starts unwaterlogged, facing NORTH and not upside down.
        m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false).m_61124_(FACING, Direction.NORTH).m_61124_(UPSIDE_DOWN, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState p_60555_, BlockGetter p_60556_, BlockPos p_60557_, CollisionContext p_60558_) {
        // The shape depends only on the tall flag, never on the state, so facing, upside-down and
        // waterlogged states all share one box.
        if (tall) {
            return TALL;
        } else {
            return NORMAL;
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, UPSIDE_DOWN, WATERLOGGED);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // A waterlogged state reports the fluid state from Fluids.f_76193_, and any other state
        // defers to the superclass.
        return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        if (tall) {
            // The tall shape reaches into the block above, so that position is tested before a
            // state is returned.
            BlockPos abovePos = pContext.m_8083_().m_7494_();
            BlockState aboveState = pContext.m_43725_().m_8055_(abovePos);
            if (!aboveState.m_60629_(pContext)) {
                return null;
            }
        }

        // WATERLOGGED copies m_76170_ of the fluid already at the target position, and FACING is
        // m_122424_ of the context's m_8125_. UPSIDE_DOWN is true only when the clicked face
        // m_43719_ lies on an m_122478_ axis and points in the NEGATIVE direction.
        return this.m_49966_().m_61124_(WATERLOGGED, pContext.m_43725_().m_8055_(pContext.m_8083_()).m_60819_().m_76170_()).m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(
                UPSIDE_DOWN, pContext.m_43719_().m_122434_().m_122478_() && pContext.m_43719_().m_122421_() == Direction.AxisDirection.NEGATIVE
        );
    }

    @OnlyIn (Dist.CLIENT)
    public float m_7749_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Returns the constant 1.0F for every state and position.
        return 1.0F;
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Only FACING is rotated; UPSIDE_DOWN and WATERLOGGED carry over unchanged.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Mirroring is delegated to m_60717_, using the rotation that pMirror.m_54846_ derives
        // from the current FACING.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }
}
