package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

/**
 * A simple full block of the mod (metal blocks, Poké grass and sand...); one that sustains plants
 * lets saplings and flowers grow on it like grass.
 */
public class PixelmonBlock extends Block {

    private final boolean sustainsPlants;

    /**
     * Plants follow only the normal rules unless the flag is set.
     */
    public PixelmonBlock(BlockBehaviour.Properties properties) {
        this(properties, false);
    }

    public PixelmonBlock(BlockBehaviour.Properties properties, boolean sustainsPlants) {
        super(properties);
        this.sustainsPlants = sustainsPlants;
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        // The flag only widens support. When false, the normal plant rules apply. When true, any
        // plant is accepted on any side.
        return this.sustainsPlants || super.canSustainPlant(state, level, pos, facing, plantable);
    }
}
