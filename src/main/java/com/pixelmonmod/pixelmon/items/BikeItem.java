/*
 * Spawns a BikeEntity of this item's EnumBike type, centred on top of the clicked block. If the
 * stack has a tag, it is loaded into the bike, and a present player's f_19857_ is copied to it.
 * The stack shrinks by one unless a player is present and m_7500_ holds for them.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.enums.EnumBike;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places a bike of its type on the clicked block; a stack tag (from a dropped bike) restores the
 * bike's colour.
 */
public class BikeItem extends PixelmonItem {

    public final EnumBike type;

    public BikeItem(EnumBike type) {
        super(new Item.Properties().m_41487_(1));
        this.type = type;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        // If f_46443_ is set, the method returns SUCCESS without spawning anything.
        if (world.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        BlockPos pos = context.m_8083_();
        BikeEntity bike = new BikeEntity(world);
        bike.setType(this.type);
        if (stack.m_41782_()) {
            bike.m_7378_(stack.m_41783_());
        }
        // Example: clicking block (10, 64, -3) puts the bike at (10.5, 65.0, -2.5), the centre of
        // that block's top face.
        bike.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
        if (player != null) {
            bike.f_19857_ = player.f_19857_;
        }
        world.m_7967_(bike);
        // A null player still uses up one item.
        if (player == null || !player.m_7500_()) {
            stack.m_41774_(1);
        }
        return InteractionResult.SUCCESS;
    }
}
