/*
 * A pressure plate with Sensitivity.MOBS that is never drawn; everything else comes from
 * PressurePlateBlock with BlockSetType.f_271208_.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;

public class HiddenPressurePlateBlock extends PressurePlateBlock {

    public HiddenPressurePlateBlock() {
        super(
                Sensitivity.MOBS,
                BlockBehaviour.Properties.m_284310_().m_60955_().m_60913_(-1.0F, 1.0F).m_284180_(MapColor.f_283808_),
                BlockSetType.f_271208_
        );
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }
}
