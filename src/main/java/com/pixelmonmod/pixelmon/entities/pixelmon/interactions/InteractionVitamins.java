/*
 * Applies an IncreaseEVItem to a Pokémon when a ServerPlayer that is its m_269323_() uses it, and
 * the item's adjustEVs decides whether anything changes. On success the stack in that hand gets
 * m_41774_(1) unless m_7500_() is true; on failure nothing is taken. A MochiItem sends no chat
 * message either way.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.MochiItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InteractionVitamins implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (player instanceof ServerPlayer && entityPixelmon.m_269323_() == player) {
            Item item = itemstack.m_41720_();
            if (item instanceof IncreaseEVItem) {
                IncreaseEVItem vitamin = (IncreaseEVItem)item;
                if (vitamin.adjustEVs(entityPixelmon, itemstack)) {
                    // Vitamin successfully applied
                    if (vitamin.type != null && !(item instanceof MochiItem)) {
                        ChatHandler.sendChat(player, "pixelmon.interaction.vitamin", entityPixelmon.getNickname(), vitamin.type.getTranslatedName());
                    }
                    if (!player.m_7500_()) {
                        player.m_21120_(hand).m_41774_(1);
                    }
                } else {
                    // Vitamin couldn't be applied
                    if (!(item instanceof MochiItem)) {
                        ChatHandler.sendChat(player, "pixelmon.interaction.vitaminfail", entityPixelmon.getNickname(), vitamin.type.getTranslatedName());
                    }
                }
                // Returns true even when adjustEVs fails, so the use still counts as handled.
                return true;
            }
        }
        return false;
    }
}
