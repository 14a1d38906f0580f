/*
 * Places an incense burner block in the space beside the clicked face, but only when that space is
 * air and the player, if any, may build there. Outside creative mode, one item is used up.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places an (empty) incense burner on the clicked face; incense is put in it afterwards.
 */
public class IncenseBurnerItem extends PixelmonItem {

    public IncenseBurnerItem() {
        super(new Item.Properties());
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // The burner goes into the neighbouring block on the clicked side, not the clicked block
        // itself. A click on the top face of a block at y=64 puts it at y=65.
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        // With no player, only the air check applies.
        if (!world.m_8055_(pos).m_60795_() || (player != null && !player.m_36204_(pos, context.m_43719_(), stack))) {
            return InteractionResult.FAIL;
        }
        // Only the server sets the block and shrinks the stack. The client still returns SUCCESS.
        if (!world.f_46443_) {
            world.m_46597_(pos, BlockRegistration.INCENSE_BURNER.get().m_49966_());
            if (player == null || !player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.SUCCESS;
    }
}
