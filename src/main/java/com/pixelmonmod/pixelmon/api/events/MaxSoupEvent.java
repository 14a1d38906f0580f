/*
 * Cancelable Forge event carrying a player and a Pixelmon entity in public, reassignable fields
 * that listeners may read or replace.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class MaxSoupEvent extends Event {

    public PixelmonEntity pixelmon;
    public ServerPlayer player;

    public MaxSoupEvent(ServerPlayer player, PixelmonEntity pixelmon) {
        this.player = player;
        this.pixelmon = pixelmon;
    }
}
