/*
 * Item that plants a PixelmonBlocks.gracidea block one block above the clicked block, after checks
 * on side, hand, face, blocks, sky and biome temperature, then calls the new block's m_6402_ with
 * the player and stack and calls m_41774_(1) on the held stack.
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
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class GracideaItem extends PixelmonItem {

    public GracideaItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        InteractionHand hand = context.m_43724_();
        // Runs only when world.f_46443_ is false and for the main hand; any other case returns
        // PASS with no change.
        if (world.f_46443_ || hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        BlockPos pos = context.m_8083_();
        Player player = context.m_43723_();
        Direction facing = context.m_43719_();
        BlockState targetBlock = world.m_8055_(pos);
        ItemStack heldStack = player.m_21120_(hand);
        // targetBlock was read from the clicked position before this shift; from here pos is the
        // planting spot, used for the air, sky, biome and placement checks.
        pos = pos.m_7918_(0, 1, 0);

        // Must be placed on top of a grass block, into air, with open sky above
        if (facing != Direction.UP || targetBlock.m_60734_() != Blocks.f_50440_ || world.m_8055_(pos).m_60734_() != Blocks.f_50016_ || !world.m_45527_(pos)) {
            return InteractionResult.PASS;
        }

        Biome biome = world.m_204166_(pos).get();
        float temperature = biome.m_47554_();

        // Both ends are inclusive: 0.5, 0.8 and 1.0 pass, while 0.2 and 1.2 return PASS.
        if (temperature < 0.5 || temperature > 1.0) {
            return InteractionResult.PASS;
        }

        BlockState state = PixelmonBlocks.gracidea.m_49966_();
        world.m_46597_(pos, state);
        state.m_60734_().m_6402_(world, pos, state, player, heldStack);
        heldStack.m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
