/*
 * A pressure plate with Sensitivity.MOBS that renders invisibly. All activation behaviour comes
 * from PressurePlateBlock, together with the properties and BlockSetType passed in.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class HiddenPressurePlateBlock extends PressurePlateBlock {

    public HiddenPressurePlateBlock() {
        super(Sensitivity.MOBS, BlockBehaviour.Properties.m_284310_()
                .m_60955_()
                .m_60913_(-1, 1), BlockSetType.f_271208_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }
}
