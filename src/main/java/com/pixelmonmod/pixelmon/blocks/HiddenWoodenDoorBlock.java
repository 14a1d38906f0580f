/*
 * A door that is never drawn but keeps all of its behaviour from DoorBlock with
 * BlockSetType.f_271198_. Like the iron variant, it returns 1.0F from m_7749_.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;

public class HiddenWoodenDoorBlock extends DoorBlock {

    public HiddenWoodenDoorBlock() {
        super(
                BlockBehaviour.Properties.m_284310_().m_60955_().m_60988_()
                        .m_60913_(-1.0F, 1.0F).m_284180_(MapColor.f_283808_),
                BlockSetType.f_271198_
        );
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only rendering is suppressed, so shape and interaction still come from DoorBlock.
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }
}
