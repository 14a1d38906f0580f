/*
 * A falling sand block that only lets the ultra desert cactus grow on it. canSustainPlant looks at
 * the plant one step in the given direction and accepts that cactus only when this block's state
 * is the cactus or the ultra desert sand block.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SandBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.IPlantable;

public class UltraSpaceSand extends SandBlock {
    public UltraSpaceSand() {
        // The first argument is the dust colour SandBlock uses for its falling particles. Strength
        // is set from one value, 2.5.
        super(14406560, BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.5F)
                .m_60999_()
                .m_60918_(SoundType.f_56746_)
                .m_284180_(MapColor.f_283942_));
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
        // The plant is looked up at the neighbouring position in the facing direction, not at this
        // block's own position.
        BlockState plant = plantable.getPlant(world, pos.m_121945_(facing));
        plantable.getPlantType(world, pos.m_121945_(facing));
        // Only the ultra desert cactus is considered. Any other plant, vanilla ones included,
        // falls through to false.
        if (plant.m_60734_() == BlockRegistration.ULTRA_DESERT_CACTUS.get()) {
            // Tests this block's own state, so cactus-on-cactus and cactus-on-ultra-desert-sand
            // both return true.
            return state.m_60713_(BlockRegistration.ULTRA_DESERT_CACTUS.get()) || state.m_60713_(BlockRegistration.ULTRA_DESERT_SAND.get());
        }
        return false;
    }
}
