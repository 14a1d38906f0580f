/*
 * Resets a Pokémon's EVs with perilous soup. This only applies when the player is a ServerPlayer,
 * equals the entity's m_269323_() and uses the main hand. A Pokémon with any EVs has all six set
 * to zero, its stats recomputed and pushed, and the outcome reported in chat.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InteractionPerilousSoup implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (player instanceof ServerPlayer && entityPixelmon.m_269323_() == player && hand == InteractionHand.MAIN_HAND) {
            Item item = itemstack.m_41720_();
            if (item == PixelmonItems.perilous_soup.m_5456_()) {
                // With a total of 0 nothing is changed: the failure message is sent and the held
                // stack is left alone.
                if (entityPixelmon.getPokemon().getEVs().getTotal() > 0) {
                    entityPixelmon.getPokemon().getEVs().fillFromArray(0, 0, 0, 0, 0, 0);
                    // updateStats must run after the reset so the derived stats match the zeroed
                    // EVs before the Stats update is sent.
                    entityPixelmon.getPokemon().updateStats();
                    entityPixelmon.update(com.pixelmonmod.pixelmon.comm.EnumUpdateType.Stats);
                    player.m_213846_(Component.m_237110_("pixelmon.interaction.periloussoup.success", entityPixelmon.getNickname()));
                    if (!player.m_7500_()) {
                        player.m_21120_(hand).m_41774_(1);
                    }
                } else {
                    player.m_213846_(Component.m_237110_("pixelmon.interaction.periloussoup.failure", entityPixelmon.getNickname()));
                }
                // Success and failure both return true, so the soup always counts as handled;
                // other items fall through to false.
                return true;
            }
        }
        return false;
    }
}
