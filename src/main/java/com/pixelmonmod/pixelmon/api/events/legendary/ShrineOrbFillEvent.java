/*
 * Wraps a player's attempt to fill a shrine orb item in a cancelable Pre event and a read-only
 * Post event. Both hold the player, the orb stack and a filled flag, and none of these can change
 * once the event is built.
 */
package com.pixelmonmod.pixelmon.api.events.legendary;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ShrineOrbFillEvent extends Event {

    protected final ServerPlayer player;
    protected final ItemStack orb;
    protected final boolean filled;

    protected ShrineOrbFillEvent(ServerPlayer player, ItemStack orb, boolean filled) {
        this.player = player;
        this.orb = orb;
        this.filled = filled;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public ItemStack getOrb() {
        return this.orb;
    }

    public boolean isFilled() {
        return filled;
    }

    @Cancelable
    public static class Pre extends ShrineOrbFillEvent {

        public Pre(ServerPlayer player, ItemStack orb, boolean filled) {
            super(player, orb, filled);
        }

        /**
         * Builds the matching Post from this event's fields. It passes the same ItemStack
         * reference rather than a copy, so any change made to the stack shows in both events.
         */
        public Post post() {
            return new Post(this.player, this.orb, this.filled);
        }
    }

    public static class Post extends ShrineOrbFillEvent {

        public Post(ServerPlayer player, ItemStack orb, boolean filled) {
            super(player, orb, filled);
        }
    }

}
