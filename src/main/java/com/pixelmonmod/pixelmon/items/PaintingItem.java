/*
 * Spawns a PixelmonPaintingEntity on a side face of the clicked block. It refuses top and bottom
 * faces and places the player may not use, and takes one item from non-creative players.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.custom.PixelmonPaintingEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Hangs a Pixelmon frame on the side of the clicked block; items placed in it are shown.
 */
public class PaintingItem extends PixelmonItem {

    public PaintingItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Direction facing = context.m_43719_();
        // Only the four horizontal faces are accepted; floor and ceiling clicks fail before
        // anything else is checked.
        if (facing == Direction.UP || facing == Direction.DOWN) {
            return InteractionResult.FAIL;
        }
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // The frame goes into the block on the clicked side, so a click on a block's north face
        // puts it one block to the north.
        BlockPos pos = context.m_8083_().m_121945_(facing);
        if (player != null && !player.m_36204_(pos, facing, stack)) {
            return InteractionResult.FAIL;
        }
        if (!world.f_46443_) {
            world.m_7967_(new PixelmonPaintingEntity(world, pos, facing));
        }
        // Unlike the entity spawn, this shrink runs on both client and server.
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
