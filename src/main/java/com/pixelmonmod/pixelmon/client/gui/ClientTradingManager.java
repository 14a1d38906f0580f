package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * The client's side of a trade at a trade machine: the partner and what each side offers.
 */
public class ClientTradingManager {
    @Nullable
    public static UUID tradePartner;
    @Nullable
    public static Pokemon tradeTarget;
    @Nullable
    public static PixelmonStatsData tradeTargetStats;
    @Nullable
    public static PixelmonStatsData selectedStats;
    public static boolean player1Ready = false;
    public static boolean player2Ready = false;
    public static boolean targetPartyIsMoreThanOnePokemon = false;

    public static void findTradePartner(@Nullable UUID uuid) {
        // Every field except targetPartyIsMoreThanOnePokemon is cleared; that one keeps its value
        // across partners.
        tradePartner = uuid;
        tradeTarget = null;
        tradeTargetStats = null;
        // A new partner (or none) starts the trade afresh: the server holds no offer of the player.
        selectedStats = null;
        player1Ready = false;
        player2Ready = false;
    }

    public static void reset() {
        // The same as finding no partner.
        findTradePartner(null);
    }
}
