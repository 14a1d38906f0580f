// Stand-in for Forge's plantable interface: plain (a plant block tells the soil below what kind of plant it is).
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface IPlantable
{
    default PlantType getPlantType(BlockGetter level, BlockPos pos)
    {
        return PlantType.PLAINS;
    }

    /** The plant's state at that position; by default the block's default state. */
    default BlockState getPlant(BlockGetter level, BlockPos pos)
    {
        return ((Block) this).m_49966_();
    }
}
