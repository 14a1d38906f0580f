/*
 * Defines a sand block whose canSustainPlant override accepts only one registered plant, judging
 * from the plant found next to this block and from the block state it is given.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.IPlantable;

public class UltraSpaceSand extends SandBlock {

    public UltraSpaceSand() {
        super(14406560, BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60999_().m_60918_(SoundType.f_56746_));
    }

    /**
     * Only the ultra desert cactus can grow here, and only on ultra desert sand or on another ultra desert cactus.
     */
    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction direction, IPlantable plantable) {
        // The plant is read one step from pos in the given direction, so the answer depends on
        // which face the plant sits against.
        BlockState plant = plantable.getPlant(world, pos.m_121945_(direction));
        plantable.getPlantType(world, pos.m_121945_(direction));
        if (plant.m_60734_() == BlockRegistration.ULTRA_DESERT_CACTUS.get()) {
            // Either registered block in the given state passes, so both sand and cactus states
            // sustain the cactus; any other plant takes the false branch.
            return (state.m_60713_((Block) BlockRegistration.ULTRA_DESERT_CACTUS.get())) || (state.m_60713_((Block) BlockRegistration.ULTRA_DESERT_SAND.get()));
        } else {
            return false;
        }
    }
}
