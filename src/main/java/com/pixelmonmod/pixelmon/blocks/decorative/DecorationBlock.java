/*
 * Defines a generic block whose state holds a DIRECTION and three counters, A, B and C. Rotation
 * and mirroring change only DIRECTION, and the counters are stored as they are.
 */
package com.pixelmonmod.pixelmon.blocks.decorative;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class DecorationBlock extends Block {
    public static final DirectionProperty DIRECTION = BlockStateProperties.f_61372_;
    /**
     * A, B and C each take 16 values (0 to 15), giving 16 × 16 × 16 = 4096 combinations for each
     * DIRECTION value.
     */
    public static final IntegerProperty A = IntegerProperty.m_61631_("a", 0, 15);
    public static final IntegerProperty B = IntegerProperty.m_61631_("b", 0, 15);
    public static final IntegerProperty C = IntegerProperty.m_61631_("c", 0, 15);

    public DecorationBlock(Properties properties) {
        super(properties);
        // The default state faces NORTH with every counter at 1, not 0. This requires all four
        // properties to be registered in m_7926_.
        this.m_49959_(f_49792_.m_61090_().m_61124_(DIRECTION, Direction.NORTH).m_61124_(A, 1).m_61124_(B, 1).m_61124_(C, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(DIRECTION, A, B, C);
    }

    /**
     * Gives the same result as m_6843_; the world and position arguments are ignored.
     */
    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        return state.m_61124_(DIRECTION, direction.m_55954_((state.m_61143_(DIRECTION))));
    }

    public BlockState m_6943_(BlockState state, Mirror direction) {
        // Mirroring maps DIRECTION through m_54848_ and leaves A, B and C untouched.
        return state.m_61124_(DIRECTION, direction.m_54848_((state.m_61143_(DIRECTION))));
    }

    public BlockState m_6843_(BlockState state, Rotation direction) {
        return state.m_61124_(DIRECTION, direction.m_55954_((state.m_61143_(DIRECTION))));
    }
}
