/*
 * Feeds iron items to a Pokémon whose extra stats are MeltanStats. The feeding counts towards the
 * first NuggetCondition found among the form's evolutions. MeltanStats.feed records the item and
 * returns how many are still needed. One item is then used up and the stats are synced. The
 * evolution runs once nothing is left and canEvolve agrees; otherwise the player is told the
 * remainder.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.NuggetCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;

import net.minecraft.world.item.Items;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Feeding iron (a nugget, an ingot or a block) to the owner's Meltan counts towards the nuggets its
 * evolution needs; once it has had enough it evolves.
 */
public class InteractionMeltanNuggets implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(pixelmon.getPokemon().getExtraStats() instanceof MeltanStats stats)) {
            return false;
        }
        // Only three item kinds are accepted: Items.f_42749_, f_42416_ and f_41913_. Any other
        // item returns false.
        if (itemstack.m_41720_() != Items.f_42749_ && itemstack.m_41720_() != Items.f_42416_ && itemstack.m_41720_() != Items.f_41913_) {
            return false;
        }
        for (Evolution evolution : pixelmon.getPokemon().getForm().getEvolutions()) {
            for (EvoCondition condition : evolution.conditions()) {
                if (!(condition instanceof NuggetCondition nuggets)) {
                    continue;
                }
                // Only the first evolution holding a NuggetCondition is fed, because the method
                // returns inside this loop and later conditions are never reached.
                int left = stats.feed(itemstack, nuggets.nuggets);
                if (!player.m_7500_()) {
                    player.m_21120_(hand).m_41774_(1);
                }
                pixelmon.update(EnumUpdateType.Stats);
                if (left <= 0 && evolution.canEvolve(pixelmon)) {
                    evolution.doEvolution(pixelmon, EvolveEvent.Constants.INTERACTION);
                } else {
                    // A negative remainder is shown as 0 (left of -2 prints 0). That can only
                    // happen here when canEvolve refused.
                    ChatHandler.sendChat(player, "pixelmon.interaction.meltan", pixelmon.getNickname(), Math.max(0, left));
                }
                return true;
            }
        }
        // No evolution carries a NuggetCondition, so nothing was fed and nothing was consumed.
        return false;
    }
}
