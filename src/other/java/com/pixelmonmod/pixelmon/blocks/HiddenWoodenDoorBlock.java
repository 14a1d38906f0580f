/*
 * A DoorBlock that renders invisibly. It passes -1 and 1 to a property setter and returns a
 * constant 1 from m_7749_. Compared with the hidden iron door, only the BlockSetType and that
 * second value differ.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class HiddenWoodenDoorBlock extends DoorBlock {
    public HiddenWoodenDoorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60955_()
                .m_60988_()
                .m_60913_(-1, 1), BlockSetType.f_271198_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1;
    }
}
