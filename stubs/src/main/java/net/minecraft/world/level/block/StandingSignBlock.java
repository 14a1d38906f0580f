// Stand-in for Minecraft's StandingSignBlock: working (a sign on the ground with ROTATION 0-15).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * Unlike Minecraft's, this class doesn't override rotating or mirroring its 0-15 rotation.
 */
public class StandingSignBlock extends SignBlock {
    public static final IntegerProperty f_56987_ = IntegerProperty.m_61631_("rotation", 0, 15);

    public StandingSignBlock(BlockBehaviour.Properties properties, WoodType type) {
        super(properties, type);
        this.m_49959_(this.m_49966_().m_61124_(f_56987_, 0).m_61124_(f_56268_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_56987_, f_56268_);
    }
}
