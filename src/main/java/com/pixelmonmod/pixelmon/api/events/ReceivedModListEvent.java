/*
 * Gives listeners a player and the array of mod id strings passed at construction, kept as the
 * same array reference.
 */
package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ReceivedModListEvent extends Event {

    public final ServerPlayer player;
    public final String[] modIds;

    public ReceivedModListEvent(ServerPlayer player, String[] modIds) {
        this.player = player;
        this.modIds = modIds;
    }
}
