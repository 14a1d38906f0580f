/*
 * Defines a block tied to one EvolutionRockType that carries an EvolutionRockTileEntity, renders
 * as a model, emits a fixed light value of 1 and reports one shared shape from m_5940_. The rock
 * type given at construction decides which registered rock block goes into the stack returned by
 * m_7397_: the mossy type maps to moss_rock and every other type maps to ice_rock.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.blocks.tileentity.EvolutionRockTileEntity;
import com.pixelmonmod.pixelmon.enums.EvolutionRockType;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class EvolutionRockBlock extends BaseEntityBlock {
    /**
     * One static shape serves every instance, so mossy and icy rocks report identical bounds. The
     * negative minimums place part of the box outside the block's own position.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(-8.0D, 0.0D, -8.0D, 32.0D, 32.0D, 32.0D);

    /**
     * This field is public and not final, so it can be reassigned after construction. m_7397_
     * reads it on each call, so a later change alters the stack it returns.
     */
    public EvolutionRockType rockType;

    public EvolutionRockBlock(EvolutionRockType rockType) {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(5.0F)
                .m_60955_());
        this.rockType = rockType;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext p_196258_1_) {
        return super.m_5573_(p_196258_1_);
    }

    @Override
    public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        // Any type other than MOSSY_ROCK falls through to the ice rock, including values added
        // later to EvolutionRockType.
        if (rockType == EvolutionRockType.MOSSY_ROCK) {
            return new ItemStack(PixelmonBlocks.moss_rock);
        } else {
            return new ItemStack(PixelmonBlocks.ice_rock);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        // Each placed rock gets its own tile entity, built from its position and state.
        return new EvolutionRockTileEntity(blockPos, blockState);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos) {
        return 1;
    }
}
