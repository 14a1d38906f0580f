/*
 * Defines an ore block for one EnumEvolutionStone that renders as a model. The caller chooses its
 * hardness and a constant light level, and the stone type is kept in a final field set once at
 * construction.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class EvolutionStoneOreBlock extends Block {
    private final EnumEvolutionStone type;

    public EvolutionStoneOreBlock(EnumEvolutionStone evolutionStone, int lightLevel, float hardness) {
        super(BlockBehaviour.Properties
                .m_284310_()
                .m_60978_(hardness)
                .m_60953_(value -> lightLevel)
                .m_60999_()
                .m_60918_(SoundType.f_56742_));
        this.type = evolutionStone;
    }

    public RenderShape m_7514_(BlockState p_149645_1_) {
        return RenderShape.MODEL;
    }
}
