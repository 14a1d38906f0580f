/*
 * Defines a rock-material ore block that drops leaf stone shards when broken, with the shard count
 * derived from the fortune level. The block renders through a model on the cutout-mipped layer.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonCreativeTabs;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockLeafEvolutionOre extends Block {
    /**
     * Configures the block through inherited calls, using the given hardness and unlocalized name;
     * every instance is placed in the natural creative tab.
     */
    public BlockLeafEvolutionOre(EnumEvolutionStone type, float hardness, String unlocalizedName) {
        super(Material.field_151576_e);
        this.func_149711_c(hardness);
        this.func_149672_a(SoundType.field_185851_d);
        this.func_149647_a(PixelmonCreativeTabs.natural);
        this.func_149675_a(true);
        this.func_149663_c(unlocalizedName);

    }

    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Builds a new list on each call holding exactly one shard stack, so position and block
        // state never change the drops; only fortune, through RandomHelper.getFortuneAmount, sets
        // the stack size.
        ArrayList<ItemStack> drops = new ArrayList<ItemStack>();
        drops.add(new ItemStack(PixelmonItems.leafStoneShard, RandomHelper.getFortuneAmount(fortune)));
        return drops;
    }
}
