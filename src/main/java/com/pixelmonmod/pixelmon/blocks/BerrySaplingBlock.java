/*
 * Sapling that stands for either an apricorn tree or a berry tree, depending on which constructor
 * built it; getCloneItemStack returns that fruit's item.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class BerrySaplingBlock extends SaplingBlock {

    private final ApricornType apricorn;
    private final BerryType berry;

    public BerrySaplingBlock(AbstractTreeGrower tree, ApricornType apricorn, Properties properties) {
        super(tree, properties);
        this.apricorn = apricorn;
        // This constructor leaves berry null and the other leaves apricorn null, so at most one of
        // the two is set.
        this.berry = null;
    }

    public BerrySaplingBlock(AbstractTreeGrower tree, BerryType berry, Properties properties) {
        super(tree, properties);
        this.apricorn = null;
        this.berry = berry;
    }

    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter level, BlockPos pos,
            Player player) {
        // Berry is checked first; if both fields are null, for example when a constructor was
        // given null, the inherited clone stack is returned.
        if(berry != null) {
            return new ItemStack(berry.getBerryItem());
        } else if(apricorn != null) {
            return new ItemStack(apricorn.apricorn());
        } else return super.getCloneItemStack(state, target, level, pos, player);

    }

}
