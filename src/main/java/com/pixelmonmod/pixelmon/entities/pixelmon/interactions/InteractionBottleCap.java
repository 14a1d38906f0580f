/*
 * Applies a BottlecapItem to the owner's Pokémon once it reaches the configured bottle cap level
 * and still has a stat that is not hyper trained. A silver cap only opens the select-stat screen
 * and leaves the stack untouched here. Any other cap type hyper-trains each eligible stat at once,
 * recalculates stats, syncs the entity and uses one item.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.items.BottlecapItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Hyper training with bottle caps, for Pokémon at the items config's bottle cap level or above: a
 * Gold Bottle Cap trains every stat, a Silver one the stat the player picks.
 */
public class InteractionBottleCap implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        if (!(player instanceof ServerPlayer) || pixelmon.m_269323_() != player || !(itemstack.m_41720_() instanceof BottlecapItem cap)) {
            return false;
        }
        Pokemon pokemon = pixelmon.getPokemon();
        IVStore ivs = pokemon.getIVs();
        // Both refusals send a chat message and return true, so the cap is kept.
        if (pokemon.getPokemonLevel() < PixelmonConfigProxy.getItems().getBottleCapLevel() || ivs.isEveryStatHyperTrained()) {
            ChatHandler.sendChat(player, "pixelmon.interaction.bottlecap.cannot", pixelmon.getNickname());
            return true;
        }
        if (cap.type == EnumBottleCap.SILVER) {
            // The player picks the stat on the select-stat screen, which shows what each stat would
            // become (0 for those that cannot be trained); SelectStatPacket trains it.
            int[] data = new int[7];
            for (int i = 0; i < 6; i++) {
                BattleStatsType stat = BattleStatsType.EV_IV_STATS[i];
                if (!ivs.isHyperTrained(stat) && ivs.getStat(stat) < IVStore.MAX_IVS) {
                    // Hyper training is switched on only long enough for calculateStat to return
                    // the trained value, then switched off again, so the IVStore is left as it was
                    // before the screen opens.
                    ivs.setHyperTrained(stat, true);
                    data[i] = pokemon.getStats().calculateStat(stat, pokemon.getNature(), pokemon.getForm(), pokemon.getPokemonLevel());
                    ivs.setHyperTrained(stat, false);
                }
            }
            // The seventh slot carries the entity's m_19879_ value alongside the six stat previews
            // in EV_IV_STATS order.
            data[6] = pixelmon.m_19879_();
            OpenScreenPacket.open(player, EnumGuiScreen.SelectStat, data);
            return true;
        }
        // Only stats that are not yet hyper trained and are below MAX_IVS are changed. changed
        // stays false when every such stat already sits at MAX_IVS, a case the
        // isEveryStatHyperTrained check above does not catch.
        boolean changed = false;
        for (BattleStatsType stat : BattleStatsType.EV_IV_STATS) {
            if (!ivs.isHyperTrained(stat) && ivs.getStat(stat) < IVStore.MAX_IVS) {
                ivs.setHyperTrained(stat, true);
                changed = true;
            }
        }
        if (!changed) {
            ChatHandler.sendChat(player, "pixelmon.interaction.noeffect");
            return true;
        }
        // updateStats runs after the IV flags change, so the derived stats include them before the
        // Stats update is sent.
        pokemon.updateStats();
        pixelmon.update(EnumUpdateType.Stats);
        ChatHandler.sendChat(player, "pixelmon.interaction.bottlecap.all", pixelmon.getNickname());
        if (!player.m_7500_()) {
            player.m_21120_(hand).m_41774_(1);
        }
        return true;
    }
}
