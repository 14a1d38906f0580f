package com.pixelmonmod.pixelmon.api.trading;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.npc.NPCTraderEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetClientTradePairPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

/**
 * The trades NPCs have offered players and that wait for the player's answer: one per player, kept
 * until the trade is accepted (AcceptNPCTradePacket) or replaced by another.
 */
public class NPCTrades {
    /**
     * Holds one pending trade per player UUID; a new offer replaces the old one.
     */
    private static final Map<UUID, TradePair> TRADES = Maps.newConcurrentMap();

    /**
     * Offers the trade to the player: it is kept for the player and the trade screen opens, telling
     * whether the player has a Pokémon the NPC would take.
     */
    public static void showTrade(ServerPlayer player, TradePair tradePair, NPC npc) {
        NPCTraderEvent.ShowTrade.Pre pre = new NPCTraderEvent.ShowTrade.Pre(player, npc, tradePair);
        // A cancelled Pre event stores nothing and opens no screen.
        if (Pixelmon.EVENT_BUS.post(pre)) {
            return;
        }
        // The trade is taken from the event, since listeners may have changed it.
        TradePair trade = pre.getTrade();
        // The trade is stored before the packet goes out, so it is there when the player's answer
        // comes back.
        TRADES.put(player.m_20148_(), trade);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Only the party is searched. Eggs and untradeable Pokémon never count, and a party that
        // cannot be loaded counts as having none.
        boolean hasPokemon = party != null && party.findFirst(pokemon -> isTradeable(pokemon) && trade.exchange().matches(pokemon)) != null;
        NetworkHelper.sendPacket(new SetClientTradePairPacket(npc.m_20148_(), trade, hasPokemon), player);
        Pixelmon.EVENT_BUS.post(new NPCTraderEvent.ShowTrade.Post(player, npc, trade));
    }

    private static boolean isTradeable(@Nullable Pokemon pokemon) {
        return pokemon != null && !pokemon.isEgg() && !pokemon.isUntradeable();
    }

    @Nullable
    public static TradePair getTradePair(UUID player) {
        return TRADES.get(player);
    }

    public static void clearTradePair(UUID player) {
        TRADES.remove(player);
    }
}
