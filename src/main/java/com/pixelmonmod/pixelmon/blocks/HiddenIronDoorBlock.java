/*
 * A door that is never drawn but keeps all of its behaviour from DoorBlock with
 * BlockSetType.f_271132_. It also fixes m_7749_ at 1.0F.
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

public class HiddenIronDoorBlock extends DoorBlock {

    public HiddenIronDoorBlock() {
        // Compared with HiddenWoodenDoorBlock, only the second m_60913_ value (2.0F instead of
        // 1.0F) and the BlockSetType differ.
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60988_().m_60913_(-1.0F, 2.0F).m_284180_(MapColor.f_283808_), BlockSetType.f_271132_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public float m_7749_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 1.0F;
    }

}
