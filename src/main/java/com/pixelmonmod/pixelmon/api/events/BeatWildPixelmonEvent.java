/*
 * Carries the winning player and the wild participant they beat, both set once in the constructor
 * and readable through the public final fields or the getters.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player wins a battle against wild Pokémon.
 */
public class BeatWildPixelmonEvent extends Event {

    public final ServerPlayer player;
    /**
     * The wild side of the battle, also returned by getWildParticipant.
     */
    public final WildPixelmonParticipant wpp;

    public BeatWildPixelmonEvent(ServerPlayer player, WildPixelmonParticipant wpp) {
        this.player = player;
        this.wpp = wpp;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    public WildPixelmonParticipant getWildParticipant() {
        return this.wpp;
    }
}
