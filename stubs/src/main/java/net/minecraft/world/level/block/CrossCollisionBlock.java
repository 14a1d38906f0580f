// Stand-in for Minecraft's CrossCollisionBlock: plain (fences and panes joining on four sides).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CrossCollisionBlock extends Block implements SimpleWaterloggedBlock {
    public static final BooleanProperty f_52309_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_52310_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_52311_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_52312_ = BooleanProperty.m_61465_("west");
    public static final BooleanProperty f_52313_ = BlockStateProperties.f_61362_;

    /**
     * The game's constructor also takes post and side widths to build collision shapes; this stub
     * takes only properties and builds none.
     */
    protected CrossCollisionBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_52309_, false).m_61124_(f_52310_, false).m_61124_(f_52311_, false).m_61124_(f_52312_, false).m_61124_(f_52313_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52309_, f_52310_, f_52312_, f_52311_, f_52313_);
    }
}
