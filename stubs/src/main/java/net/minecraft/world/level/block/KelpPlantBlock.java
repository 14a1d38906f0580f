// Stand-in for Minecraft's KelpPlantBlock: plain (the kelp stem below the growing kelp head).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.shapes.Shapes;

/**
 * Unlike the game's kelp stem, this class implements no LiquidBlockContainer.
 */
public class KelpPlantBlock extends GrowingPlantBodyBlock {
    public KelpPlantBlock(BlockBehaviour.Properties properties) {
        super(properties, Direction.UP, Shapes.m_83144_(), true);
    }

    @Override
    protected GrowingPlantHeadBlock m_7272_() {
        return (GrowingPlantHeadBlock) Blocks.f_50575_;
    }
}
