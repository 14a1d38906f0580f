/*
 * Block entity for trash cans that adds no fields or overrides, so it holds no state beyond what
 * the base class keeps.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/*
Marker tile entity for trash cans; it stores no contents.
 */
public class TrashCanTileEntity extends BlockEntity {

    public TrashCanTileEntity(BlockPos pos, BlockState state) {
        // Always binds to the TRASH_CAN type, fetched through the registration holder on each
        // construction.
        super(TileEntityRegistration.TRASH_CAN.get(), pos, state);
    }
}
