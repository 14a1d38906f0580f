package com.pixelmonmod.pixelmon.api.events.lures;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired each time a player's active lure takes a step of damage. Listeners may change the damage
 * dealt, or cancel to skip this step.
 */
@Cancelable
public class LureExpiringEvent extends Event {

    public final ServerPlayer player;
    /**
     * Defaults to 1 for each step. No bounds are checked here, so a listener may set any value.
     */
    public int damage = 1;

    public LureExpiringEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }
}
