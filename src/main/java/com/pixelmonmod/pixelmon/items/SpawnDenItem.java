/*
 * Spawns a den entity centred on top of the clicked block, without using up the item.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Lets a player with the pixelmon.denspawner.use permission place a raid den on a block.
 */
public class SpawnDenItem extends PixelmonItem {

    public SpawnDenItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level world = context.m_43725_();
        // When world.f_46443_ is true this returns SUCCESS at once, so nothing is spawned there
        // but the click still counts as handled.
        if (world.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // A user that is not a ServerPlayer, including no user at all, or one lacking the
        // permission gets FAIL.
        if (!(context.m_43723_() instanceof ServerPlayer player) || !PlayerHelper.hasPermission(player, "pixelmon.denspawner.use")) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.m_8083_();
        DenEntity den = EntityRegistration.DEN.get().m_20615_(world);
        // The entity type's factory may give null; FAIL then leaves the world untouched.
        if (den == null) {
            return InteractionResult.FAIL;
        }
        // Centred on the block and one up: a click at (10, 64, -3) puts the den at (10.5, 65.0,
        // -2.5).
        den.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D);
        world.m_7967_(den);
        return InteractionResult.SUCCESS;
    }
}
