/*
 * Keeps, per player UUID, the RelearnerBuilder whose screen that player has open, and sends the
 * packets that open it; lookups and removals work on the same key.
 */
package com.pixelmonmod.pixelmon.api.relearner;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
import com.pixelmonmod.pixelmon.enums.EnumGuiScreen;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class RelearnerFactory {

    /**
     * Holds one entry per player, so showing a second relearner replaces the first.
     * ConcurrentHashMap rejects null keys and values.
     */
    private static final Map<UUID, RelearnerBuilder> OPEN_RELEARNERS = new ConcurrentHashMap<>();

    private RelearnerFactory() {
        // Throws even when reached through reflection, keeping the class a static-only holder.
        throw new UnsupportedOperationException("Cannot instantiate RelearnerFactory");
    }

    public static RelearnerBuilder builder() {
        return RelearnerBuilder.builder();
    }

    public static RelearnerBuilder getRelearner(ServerPlayer player) {
        // Returns null when the player has no entry.
        return OPEN_RELEARNERS.get(player.m_20148_());
    }

    public static void removeRelearner(ServerPlayer player) {
        // Does nothing when the player has no entry.
        OPEN_RELEARNERS.remove(player.m_20148_());
    }

    public static void addRelearner(RelearnerBuilder builder, ServerPlayer... players) {
        for (ServerPlayer player : players) {
            // Stored before the packets are sent, so the entry already exists once the screen
            // opens. The NPC and the possibly null cost go to the client first in
            // InteractNPCPacket, and then the screen is opened.
            OPEN_RELEARNERS.put(player.m_20148_(), builder);

            NetworkHelper.sendPacket(new InteractNPCPacket(builder.npc(), builder.cost()), player);
            OpenScreenPacket.open(player, EnumGuiScreen.ChooseRelearnMove);
        }
    }
}
