package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A couch section of one dye colour; neighbouring sections join up in the renderer (its block
 * entity looks at the sides). Players sit on it.
 */
public class CouchBlock extends GenericRotatableSittableModelBlock {

    /**
     * Set once at construction; each instance carries a single colour.
     */
    private final DyeColor color;

    public CouchBlock(DyeColor color) {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56745_).m_60955_());
        this.color = color;
    }

    public DyeColor getColor() {
        return this.color;
    }

    @Override
    public float getSittingHeight() {
        // Seat height in blocks above the couch's bottom. 0.45 puts the rider just under half a
        // block up.
        return 0.45F;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MultiCouchTileEntity(pos, state);
    }
}
