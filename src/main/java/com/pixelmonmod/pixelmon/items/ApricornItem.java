/*
 * Item for one apricorn colour that, when used on the top face of an accepted ground block, places
 * that colour's sapling block on the block above and takes one item from the hand. The constructor
 * maps the ApricornType to a plant block kept in block, while placement uses
 * apricorn.saplingBlock(). Placement is gated by the planting config option, several position
 * checks and the stack count.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ApricornItem extends PixelmonItem {

    public ApricornType apricorn;
    /**
     * This is the plant block for the colour; it is null for any type outside the seven listed
     * cases.
     */
    private final Block block;

    public ApricornItem(ApricornType apricorn) {
        super(new Properties());
        this.apricorn = apricorn;
        Block apblock;
        switch(apricorn) {
            case BLACK: apblock = PixelmonBlocks.apricorn_plant_black; break;
            case WHITE: apblock = PixelmonBlocks.apricorn_plant_white; break;
            case PINK: apblock = PixelmonBlocks.apricorn_plant_pink; break;
            case GREEN: apblock = PixelmonBlocks.apricorn_plant_green; break;
            case BLUE: apblock = PixelmonBlocks.apricorn_plant_blue; break;
            case YELLOW: apblock = PixelmonBlocks.apricorn_plant_yellow; break;
            case RED: apblock = PixelmonBlocks.apricorn_plant_red; break;
            // Unlisted types leave block null instead of failing construction.
            default: apblock = null;
        }
        block = apblock;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level worldIn = context.m_43725_();
        Player playerIn = context.m_43723_();
        InteractionHand hand = context.m_43724_();
        Direction facing = context.m_43719_();
        BlockPos pos = context.m_8083_();
        ItemStack stack = playerIn.m_21120_(hand);
        // Work happens only when f_46443_ is false and a type is set; otherwise the method reports
        // SUCCESS without changing anything.
        if (!worldIn.f_46443_ && apricorn != null) {
            // With planting turned off in the general config, every attempt fails.
            if (!PixelmonConfigProxy.getGeneral().isAllowPlanting()) {
                return InteractionResult.FAIL;
            }
            BlockState groundBlock = worldIn.m_8055_(pos);
            // Planting needs a click on the UP face of one of four accepted blocks (f_50440_,
            // f_50493_, f_50335_, f_50195_); anything else falls through to FAIL.
            if (facing == Direction.UP && (groundBlock.m_60713_(Blocks.f_50440_) || groundBlock.m_60713_(Blocks.f_50493_) || groundBlock.m_60713_(Blocks.f_50335_) || groundBlock.m_60713_(Blocks.f_50195_))) {
                // A block matching f_152481_ is refused even after passing the check above.
                if (groundBlock.m_60713_(Blocks.f_152481_)) {
                    return InteractionResult.FAIL;
                }
                // The position above the target must pass m_46859_ before pos moves up to it.
                if (!worldIn.m_46859_(pos.m_7494_())) {
                    return InteractionResult.FAIL;
                }
                pos = pos.m_7494_();
                // This is checked at the shifted position with the clicked face and the held
                // stack.
                if (!playerIn.m_36204_(pos, facing, stack)) {
                    return InteractionResult.FAIL;
                }
                if (stack.m_41613_() <= 0) {
                    return InteractionResult.FAIL;
                }
                // If the block at the new position fails m_60629_ for this placement context, the
                // result is PASS, not FAIL.
                if (worldIn.m_8055_(pos).m_60629_(new BlockPlaceContext(context))) {
                    // The default state of the type's sapling block is written with flag 3, then
                    // that block's m_6402_ callback runs with the player and stack.
                    BlockState state = apricorn.saplingBlock().m_49966_();
                    worldIn.m_7731_(pos, state, 3);
                    state.m_60734_().m_6402_(worldIn, pos, state, playerIn, stack);
                    // Players for whom m_7500_ is true keep the stack untouched.
                    if (!playerIn.m_7500_()) {
                        // A stack of one is swapped for ItemStack.f_41583_ in the hand; larger
                        // stacks shrink by one, for example 5 becomes 4.
                        if (stack.m_41613_() <= 1) {
                            playerIn.m_21008_(hand, ItemStack.f_41583_);
                        } else {
                            stack.m_41774_(1);
                        }
                    }
                    return InteractionResult.SUCCESS;
                } else {
                    return InteractionResult.PASS;
                }
            }
            return InteractionResult.FAIL;
        }
        return InteractionResult.SUCCESS;
    }
}
