/*
 * Keeps the registries that map lower-case names to entry suppliers and placement decoders, plus
 * the boards currently shown per player and per point. init starts a timer that calls sendPackets
 * every 50 ms, sending each tracked board as a ScoreboardDisplayPacket. Decoding looks names up
 * here, so a name must be registered before data using it is read. All four maps are concurrent
 * because the timer thread reads them while other code adds and removes boards.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.ScoreboardEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry.ImageEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.line.entry.TextEntry;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.type.ScreenBoardPosition;
import com.pixelmonmod.pixelmon.api.overlay.scoreboard.type.WorldBoardPosition;
import com.pixelmonmod.pixelmon.api.util.TargetPoint;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.overlay.scoreboard.ScoreboardDisplayPacket;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ScoreboardFactory {
    public static final Map<String, Supplier<? extends ScoreboardEntry>> REGISTERED_ENTRIES = Maps.newConcurrentMap();
    public static final Map<String, Function<FriendlyByteBuf, ? extends BoardPosition>> REGISTERED_POSITIONS = Maps.newConcurrentMap();

    private static final Map<UUID, Scoreboard> PLAYER_SCOREBOARDS = Maps.newConcurrentMap();
    private static final Map<TargetPoint, Scoreboard> POSITION_SCOREBOARDS = Maps.newConcurrentMap();

    /**
     * Each call starts another timer, so calling it twice would send every board twice per 50 ms
     * period.
     */
    public static void init() {
        Timer timer = new Timer("pixelmon-scoreboard");
        // A fixed rate with a 50 ms delay and period gives about 20 sends per second.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // An exception thrown out of run would cancel the timer, so it is logged instead.
                try {
                    sendPackets();
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Error while sending scoreboards", e);
                }
            }
        }, 50, 50);
    }

    /**
     * One board per point; a second board at an equal point replaces the first.
     */
    public static void addPositionBoard(TargetPoint point, Scoreboard scoreboard) {
        POSITION_SCOREBOARDS.put(point, scoreboard);
    }

    public static void removePositionBoard(TargetPoint point) {
        POSITION_SCOREBOARDS.remove(point);
    }

    public static void addPlayerBoard(ServerPlayer target, Scoreboard scoreboard) {
        PLAYER_SCOREBOARDS.put(target.m_20148_(), scoreboard);
    }

    public static void removePlayerBoard(ServerPlayer target) {
        removePlayerBoard(target.m_20148_());
    }

    public static void removePlayerBoard(UUID uuid) {
        PLAYER_SCOREBOARDS.remove(uuid);
    }

    public static BoardPosition get(String name, FriendlyByteBuf buffer) {
        // Names are lower-cased with Locale.ROOT, so "WORLD" finds "world". Keys must be
        // registered in lower case to be found, and an unknown name returns null without reading
        // the buffer.
        Function<FriendlyByteBuf, ? extends BoardPosition> function = REGISTERED_POSITIONS.get(name.toLowerCase(Locale.ROOT));
        if (function == null) {
            return null;
        }
        return function.apply(buffer);
    }

    /**
     * Runs on the timer thread, not the server thread. Each tracked board goes to its player while
     * they are online, and each position board to the players within its range.
     */
    public static void sendPackets() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || server.m_6846_() == null) {
            return;
        }
        // Players the server list cannot find are skipped, but their board entry stays in the map.
        for (Map.Entry<UUID, Scoreboard> entry : PLAYER_SCOREBOARDS.entrySet()) {
            ServerPlayer player = server.m_6846_().m_11259_(entry.getKey());
            if (player != null) {
                NetworkHelper.sendPacket(new ScoreboardDisplayPacket(entry.getValue(), null), player);
            }
        }
        for (Map.Entry<TargetPoint, Scoreboard> entry : POSITION_SCOREBOARDS.entrySet()) {
            // Every position board is checked against every player on each run. 3 boards and 20
            // players make 60 range checks per 50 ms, or 1200 per second.
            for (ServerPlayer player : new ArrayList<>(server.m_6846_().m_11314_())) {
                if (entry.getKey().isInRange(player.m_9236_().m_46472_().m_135782_(), player.m_20185_(), player.m_20186_(), player.m_20189_())) {
                    NetworkHelper.sendPacket(new ScoreboardDisplayPacket(entry.getValue(), entry.getKey()), player);
                }
            }
        }
    }

    static {
        // Built-in entry kinds. The name written before an entry selects which one is decoded.
        REGISTERED_ENTRIES.put("text", TextEntry::new);
        REGISTERED_ENTRIES.put("image", ImageEntry::new);
        // Placement names match the string decode reads before the placement. "world" builds an
        // empty WorldBoardPosition and fills it from the buffer.
        REGISTERED_POSITIONS.put("screen", ScreenBoardPosition::decide);
        REGISTERED_POSITIONS.put("world", buffer -> {
            BoardPosition position = new WorldBoardPosition();
            position.decode(buffer);
            return position;
        });
    }
}
