// Stand-in for Minecraft's FenceGateBlock: plain (a gate with FACING, OPEN, POWERED and IN_WALL).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Unlike Minecraft, nothing in this class ever changes OPEN, POWERED or IN_WALL from false,
 * whether by use, redstone or nearby walls.
 */
public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final BooleanProperty f_53341_ = BooleanProperty.m_61465_("open");
    public static final BooleanProperty f_53342_ = BooleanProperty.m_61465_("powered");
    public static final BooleanProperty f_53343_ = BooleanProperty.m_61465_("in_wall");

    private final WoodType type;

    public FenceGateBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties);
        this.type = type;
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(f_53341_, false).m_61124_(f_53342_, false).m_61124_(f_53343_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_, f_53341_, f_53342_, f_53343_);
    }
}
