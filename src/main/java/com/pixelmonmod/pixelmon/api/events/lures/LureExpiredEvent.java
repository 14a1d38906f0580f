package com.pixelmonmod.pixelmon.api.events.lures;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player's lure breaks. Cancelling keeps the lure; a casing stack set by a listener is
 * given to the player.
 */
@Cancelable
public class LureExpiredEvent extends Event {

    public final ServerPlayer player;
    /**
     * Starts null, which means no casing is given. A listener sets a stack to have it handed to
     * the player.
     */
    @Nullable
    public ItemStack casingStack = null;

    public LureExpiredEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }
}
