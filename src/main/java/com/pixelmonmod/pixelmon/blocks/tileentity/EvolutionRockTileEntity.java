/*
 * Plain block entity with no fields or methods of its own; its constructor binds the given
 * position and state to the EVOLUTION_ROCK registration entry.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EvolutionRockTileEntity extends BlockEntity {

    public EvolutionRockTileEntity(BlockPos blockPos, BlockState blockState) {
        super(TileEntityRegistration.EVOLUTION_ROCK.get(), blockPos, blockState);
    }
}
