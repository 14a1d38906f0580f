package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player attempts to ride a {@link PixelmonEntity}.<br>
 * Cancel this event to prevent the player from riding it.
 */
@Cancelable
public class RidePokemonEvent extends Event {
    /**
     * These fields are public and mutable. A listener that reassigns them changes what later
     * listeners read.
     */
    public ServerPlayer player;
    public PixelmonEntity pixelmon;

    public RidePokemonEvent(ServerPlayer player, PixelmonEntity pixelmon) {
        this.player = player;
        this.pixelmon = pixelmon;
    }
}
