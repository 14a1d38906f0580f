// Stand-in for Minecraft's SeaPickleBlock: working (PICKLES 1-4 and WATERLOGGED; a dry pickle is dead).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft, no placement logic adds to PICKLES or clears WATERLOGGED out of water.
 */
public class SeaPickleBlock extends BushBlock implements SimpleWaterloggedBlock {
    public static final IntegerProperty f_56074_ = IntegerProperty.m_61631_("pickles", 1, 4);
    public static final BooleanProperty f_56075_ = BlockStateProperties.f_61362_;

    public SeaPickleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_56074_, 1).m_61124_(f_56075_, true));
    }

    public static boolean m_56132_(BlockState state) {
        return !state.m_61143_(f_56075_);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56074_, f_56075_);
    }
}
