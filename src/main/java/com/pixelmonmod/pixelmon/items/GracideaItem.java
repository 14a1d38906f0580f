/*
 * Places a gracidea block on the block above the clicked one and takes one item from the held
 * stack, but only for a main-hand use on the UP face of a specific block with a specific block
 * above it. The m_45527_ check on that upper position must also pass, and the temperature read
 * there must lie between 0.5 and 1.0; any other case returns PASS.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GracideaItem extends PixelmonItem
{
    public GracideaItem() { super(new Item.Properties().m_41497_(Rarity.EPIC)); }

    @Override
    public InteractionResult m_6225_(UseOnContext context)
    {
        Level world = context.m_43725_();
        InteractionHand hand = context.m_43724_();
        // Off-hand uses, and uses where world.f_46443_ is true, skip everything and return PASS.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND)
        {
            BlockPos pos = context.m_8083_();
            Player player = context.m_43723_();
            Direction facing = context.m_43719_();
            BlockState targetBlock = world.m_8055_(pos);
            ItemStack heldStack = player.m_21120_(hand);
            // From here pos is the space directly above the clicked block, so the checks and the
            // placement below all target it.
            pos = pos.m_7918_(0, 1, 0);
            if (facing == Direction.UP
                    && targetBlock.m_60734_() == Blocks.f_50440_
                    && world.m_8055_(pos).m_60734_() == Blocks.f_50016_
                    && world.m_45527_(pos))
            {
                float temperature = world.m_204166_(pos).get().m_47554_();
                // Both bounds are inclusive, so 0.5 and 1.0 place the block while 0.49 or 1.01
                // fall through to PASS.
                if (temperature >= 0.5 && temperature <= 1.0)
                {
                    BlockState state = PixelmonBlocks.gracidea.m_49966_();
                    world.m_46597_(pos, state);
                    // The new block's m_6402_ hook runs after m_46597_ has stored the state, with
                    // the player and the stack as they were before shrinking.
                    state.m_60734_().m_6402_(world, pos, state, player, heldStack);
                    heldStack.m_41774_(1);
                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        }
        return InteractionResult.PASS;
    }
}
