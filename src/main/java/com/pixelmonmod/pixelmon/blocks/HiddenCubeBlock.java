/*
 * A block that is never drawn, because its render shape is RenderShape.INVISIBLE, but still
 * returns a fixed shape from m_5909_. The m_7749_ method returns 1.0F and m_7420_ returns true for
 * every state and position.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HiddenCubeBlock extends Block {
    public HiddenCubeBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(2).m_60988_()
                .m_60924_(((state, reader, pos) -> false))
                .m_284180_(MapColor.f_283808_));
    }

    @Override
    public RenderShape m_7514_(BlockState stateIn) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        // The shape from Shapes.m_83040_ is returned for every state and context, so hiding the
        // block does not change it.
        return Shapes.m_83040_();
    }
}
