// Stand-in for Minecraft's WallSignBlock: working (a sign on a wall with FACING).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Unlike Minecraft's wall sign, this class doesn't override rotating or mirroring its facing.
 */
public class WallSignBlock extends SignBlock {
    public static final DirectionProperty f_58064_ = HorizontalDirectionalBlock.f_54117_;

    public WallSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
        this.m_49959_(this.m_49966_().m_61124_(f_58064_, Direction.NORTH).m_61124_(f_56268_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_58064_, f_56268_);
    }
}
