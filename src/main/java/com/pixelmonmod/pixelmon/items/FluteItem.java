/*
 * Item whose use records a flute activation on the player's party storage and then messages the
 * player; the int type given at construction picks which flute.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FluteItem extends PixelmonItem {
    private final int type;

    public FluteItem(int type) {
        super(new Item.Properties());
        this.type = type;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // The party lookup casts to ServerPlayer, so it runs only when world.f_46443_ is false;
        // the other side returns PASS without touching storage.
        if (!world.f_46443_) {
            PlayerPartyStorage pps = StorageProxy.getPartyNow((ServerPlayer) player);
            // 0 calls useBlackFlute and 1 calls useWhiteFlute, each stamped with the current
            // wall-clock millis; any other type changes nothing but still sends the message and
            // returns SUCCESS.
            switch (this.type) {
                case 0:
                    pps.transientData.useBlackFlute(System.currentTimeMillis());
                    break;
                case 1:
                    pps.transientData.useWhiteFlute(System.currentTimeMillis());
            }

            player.m_213846_(Component.m_237110_("pixelmon.abilities.fluteself", new Object[]{this.getLocalizedName()}));
            return new InteractionResultHolder(InteractionResult.SUCCESS, player.m_21120_(hand));
        } else {
            return new InteractionResultHolder(InteractionResult.PASS, player.m_21120_(hand));
        }
    }
}
