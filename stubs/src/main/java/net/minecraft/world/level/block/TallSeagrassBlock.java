// Stand-in for Minecraft's TallSeagrassBlock: plain (two-block underwater grass).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike Minecraft's, this class sets no water fluid state.
 */
public class TallSeagrassBlock extends DoublePlantBlock {
    public static final EnumProperty<DoubleBlockHalf> f_154740_ = DoublePlantBlock.f_52858_;

    public TallSeagrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
