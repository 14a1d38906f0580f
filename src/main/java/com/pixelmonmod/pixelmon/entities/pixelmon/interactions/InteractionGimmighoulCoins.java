/*
 * Feeds Gimmighoul coins to an owned Pokémon whose extra stats are GimmighoulStats. The first
 * evolution of its form with a GimmighoulCoinCondition supplies the required coin count.
 * GimmighoulStats.feed records coins against that count, and m_41774_ is called with exactly the
 * number recorded. Once the count is met and the evolution's own checks pass, the Pokémon evolves;
 * otherwise the player is told how many coins are still missing.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.EvoCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.GimmighoulCoinCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.GimmighoulStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Gimmighoul Coins given to the owner's Gimmighoul count towards the coins its evolution needs
 * (only as many as are still missing are taken); with enough it evolves.
 */
public class InteractionGimmighoulCoins implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        // The coin is compared by reference with the m_5456_ of PixelmonItems.gimmighoul_coin, and
        // the extra stats must be GimmighoulStats before the loop is reached.
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || itemstack.m_41720_() != PixelmonItems.gimmighoul_coin.m_5456_() || !(pixelmon.getPokemon().getExtraStats() instanceof GimmighoulStats stats)) {
            return false;
        }
        // Only the first GimmighoulCoinCondition found is used, since the method returns inside
        // the loop. A form with no such condition falls through to false.
        for (Evolution evolution : pixelmon.getPokemon().getForm().getEvolutions()) {
            for (EvoCondition condition : evolution.conditions()) {
                if (!(condition instanceof GimmighoulCoinCondition)) {
                    continue;
                }
                // before lets the removal match what feed recorded: if coinsGiven goes from 990 to
                // 999, the call below gets 9, and the rest of the stack stays.
                int before = stats.coinsGiven;
                int needed = ((GimmighoulCoinCondition) condition).getCoinAmountRequired();
                stats.feed(itemstack, needed);
                if (!player.m_7500_()) {
                    player.m_21120_(hand).m_41774_(stats.coinsGiven - before);
                }
                pixelmon.update(EnumUpdateType.Stats);
                if (stats.coinsGiven >= needed && evolution.canEvolve(pixelmon)) {
                    evolution.doEvolution(pixelmon, EvolveEvent.Constants.INTERACTION);
                } else {
                    // needed - coinsGiven can be 0 or less here, when the count is met but
                    // canEvolve returned false.
                    ChatHandler.sendChat(player, "pixelmon.interaction.gimmighoul", pixelmon.getNickname(), needed - stats.coinsGiven);
                }
                return true;
            }
        }
        return false;
    }
}
