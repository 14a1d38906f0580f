// Stand-in for Minecraft's LanternBlock: plain (a lantern with HANGING and WATERLOGGED).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Unlike Minecraft, placement never sets HANGING or WATERLOGGED from the clicked face or from
 * water at the spot.
 */
public class LanternBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty f_153459_ = BooleanProperty.m_61465_("hanging");
    public static final BooleanProperty f_153460_ = BlockStateProperties.f_61362_;

    public LanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_153459_, false).m_61124_(f_153460_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153459_, f_153460_);
    }
}
