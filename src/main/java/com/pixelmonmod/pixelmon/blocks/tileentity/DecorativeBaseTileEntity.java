/*
 * Generic block entity for decorative blocks, with a helper that treats two block entities as
 * matching only when they share exactly the same runtime class.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class DecorativeBaseTileEntity extends BlockEntity {

    public DecorativeBaseTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
    /**
     * Defaults the type to the DECORATIVE registration entry; subclasses can use the
     * three-argument constructor to supply their own.
     */
    public DecorativeBaseTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.DECORATIVE.get(), pos, state);
    }


    public boolean isAnotherWithSameDirectionOnSide(Level world, int x, int y, int z, Direction dir) {
        BlockEntity ent = null;
        return isSameDirectionAndType(ent);

    }

    /**
     * Compares the class of another block entity to this block entity
     */
    public boolean isSameDirectionAndType(BlockEntity ent) {
        // Exact class equality, so a subclass instance does not match its parent; a null entity
        // yields false.
        return (ent != null && ent.getClass() == this.getClass());
    }


}
