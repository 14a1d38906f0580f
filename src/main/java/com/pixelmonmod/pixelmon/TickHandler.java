package com.pixelmonmod.pixelmon;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.effects.PassiveEffectProxy;
import com.pixelmonmod.pixelmon.api.pokemon.hatch.EggHatcherProxy;
import com.pixelmonmod.pixelmon.api.pokemon.healing.PassiveHealingProxy;
import com.pixelmonmod.pixelmon.api.pokemon.lure.LureExpiring;
import com.pixelmonmod.pixelmon.api.pokemon.lure.SteadyLureExpiring;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StarterListPacket;

import java.time.LocalTime;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Server tick work: offering the starter choice to players who still have to pick one, keeping the
 * time of day on the system clock when the general config asks for it, and each player's party
 * ticks (egg hatching, passive healing and effects, the lure wearing out, the Pokérus running its course).
 */
public class TickHandler {

    /**
     * Ticks between offers of the starter screen to a player who has not picked yet.
     */
    private static final int STARTER_OFFER_TICKS = 100;

    /**
     * Players waiting to pick a starter, with the ticks left until the screen is offered again.
     */
    private static final Map<UUID, Integer> STARTER_LIST = Maps.newConcurrentMap();

    /**
     * A single instance shared by every player; it is handed the party and lure stack on each
     * tick.
     */
    private static final LureExpiring LURE_EXPIRING = new SteadyLureExpiring();

    /**
     * Counts END-phase server ticks. onPlayerTick reads it too, so the Pokérus step runs once
     * every 20 server ticks for each player.
     */
    private int ticks = 0;

    /**
     * Offers the starter screen to the player on the next tick, and again now and then until
     * {@link #deregisterStarterList} is called.
     */
    public static void registerStarterList(ServerPlayer player) {
        // A countdown of 0 sends the screen on the next server tick.
        STARTER_LIST.put(player.m_20148_(), 0);
    }

    public static void deregisterStarterList(ServerPlayer player) {
        STARTER_LIST.remove(player.m_20148_());
    }

    public static boolean isWaitingForStarter(ServerPlayer player) {
        return STARTER_LIST.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Each server tick fires a START and an END event. Acting only on END runs this work once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        MinecraftServer server = event.getServer();
        this.ticks++;

        // The map is concurrent, so players can be registered while this loop runs. Removing
        // entries through the iterator does not throw.
        Iterator<Map.Entry<UUID, Integer>> iterator = STARTER_LIST.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, Integer> entry = iterator.next();
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            // A player who left is dropped; logging in again registers them anew.
            if (player == null) {
                iterator.remove();
                continue;
            }
            // The countdown runs from 100 down to 0 and then sends again. A waiting player gets
            // the screen on their first tick and then every 101 ticks.
            if (entry.getValue() <= 0) {
                NetworkHelper.sendPacket(player, new StarterListPacket());
                // The entry is live, so setting its value updates the map.
                entry.setValue(STARTER_OFFER_TICKS);
            } else {
                entry.setValue(entry.getValue() - 1);
            }
        }

        // The interval is in seconds; multiplying by 20 turns it into ticks, so 30 gives every 600
        // ticks. Math.max makes a 0 or negative setting count as 1, which avoids a modulo by zero.
        if (PixelmonConfigProxy.getGeneral().isUseSystemTimeForWorldTime()
                && this.ticks % (Math.max(1, PixelmonConfigProxy.getGeneral().getTimeUpdateInterval()) * 20) == 0) {
            for (ServerLevel level : server.m_129785_()) {
                syncWorldTime(level);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Players on the client side are skipped. Party work happens on the server only.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // The party may not be loaded yet, for example just after login. This tick is then
        // skipped.
        if (party == null) {
            return;
        }
        EggHatcherProxy.tick(player, party);
        PassiveHealingProxy.tick(player, party);
        PassiveEffectProxy.tick(player, party);
        LURE_EXPIRING.tick(player, party, party.getLureStack());
        // This runs at most once every 20 server ticks, which is about once a second at 20 ticks
        // per second.
        if (this.ticks % 20 == 0) {
            Pokerus.tick(player, party);
        }
    }

    /**
     * Sets the level's time of day from the system clock: midnight is 18000 and each real hour is
     * 1000 ticks, so noon is 6000.
     */
    public static void syncWorldTime(ServerLevel level) {
        LocalTime now = LocalTime.now();
        // The cast to long drops the fraction, then % 24000 wraps the result. Noon: 43200 / 3.6 =
        // 12000, plus 18000 is 30000, which wraps to 6000. 06:00 gives 6000 + 18000 = 24000, which
        // wraps to 0.
        long time = (long) ((now.toSecondOfDay() / 3.6) + 18000) % 24000L;
        // The day count is kept and only the time within the day is replaced. Day 3 at noon
        // becomes 3 * 24000 + 6000 = 78000.
        long day = level.m_46468_() / 24000L;
        level.m_8615_(day * 24000L + time);
    }
}
