/*
 * An invisible block that returns its own registered item from m_7397_ and an empty shape from
 * m_5909_. Its properties include a predicate that answers false for every state and position.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HiddenCubeBlock extends Block {

    public HiddenCubeBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60955_()
                .m_60978_(2)
                .m_60988_()
                .m_60924_((state, level, pos) -> false));
    }

    @Override
    public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        // Looks up the item through BlockRegistration, so the stack matches whichever item was
        // registered for this block.
        return new ItemStack(BlockRegistration.getItemFromBlock(this));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Returns a constant 1 for every state and position.
        return 1;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter world, BlockPos pos) {
        // Answers true for every state and position.
        return true;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }
}
