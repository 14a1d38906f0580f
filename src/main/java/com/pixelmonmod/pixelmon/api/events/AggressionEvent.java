package com.pixelmonmod.pixelmon.api.events;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when an aggressive Pokémon picks a player as its target. Cancelling it leaves the player
 * alone.
 */
@Cancelable
public class AggressionEvent extends Event {

    /**
     * Public and final, so they can be read directly or through the getters but never replaced.
     */
    public final Mob aggressor;
    public final ServerPlayer player;

    public AggressionEvent(Mob aggressor, ServerPlayer player) {
        this.aggressor = aggressor;
        this.player = player;
    }

    public Mob getAggressor() {
        return this.aggressor;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }
}
