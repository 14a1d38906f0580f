/*
 * Defines a block that takes its name from the caller and draws as a standard model.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumBlockRenderType;

public class BlockLeafEvolutionOreOverlay extends Block {
    public BlockLeafEvolutionOreOverlay(String name) {
        super(Material.field_151576_e);
        // A hardness of -1 makes the block unbreakable in survival play.
        func_149711_c(-1.0F); // hardness
        func_149672_a(SoundType.field_185849_b); // sounds
        func_149647_a(null);
        func_149663_c(name);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // MODEL draws the block from its block model instead of leaving it invisible.
        return EnumBlockRenderType.MODEL;
    }
}
