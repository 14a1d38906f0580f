// Stand-in for Minecraft's CactusBlock: plain (a cactus with AGE 0-15).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.IPlantable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Adds none of the game cactus's growth, contact damage or placement check.
 */
public class CactusBlock extends Block implements IPlantable {
    public static final IntegerProperty f_51131_ = IntegerProperty.m_61631_("age", 0, 15);

    public CactusBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.m_49966_().m_61124_(f_51131_, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51131_);
    }
}
