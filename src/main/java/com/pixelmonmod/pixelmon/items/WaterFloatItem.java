/*
 * Block item that won't place by clicking a block. Instead, using it aims through the air at a
 * fluid source block and places its block on top through the normal block-item placement.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class WaterFloatItem extends PixelmonBlockItem {
    public WaterFloatItem(Block block, Properties properties) { super(block, properties); }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {return InteractionResult.PASS;}

    // Targets the water source block being looked at and places the block on top of it
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        BlockHitResult blockHitResult = m_41435_(level, player, ClipContext.Fluid.SOURCE_ONLY);
        // Moves the hit's block position up by one and keeps its face and hit point, so placement
        // works from the block above the source.
        BlockHitResult adjustedHitResult = blockHitResult.m_82430_(blockHitResult.m_82425_().m_7494_());

        InteractionResult result = super.m_6225_(new UseOnContext(player, hand, adjustedHitResult));

        // Pairs the placement result with whatever stack is in the hand now, after placement may
        // have shrunk it.
        return new InteractionResultHolder(result, player.m_21120_(hand));
    }
}
