/*
 * Cancelable Pre and plain Post events around a player's party respawning after fainting, each
 * carrying only the player. Pre.post() builds the matching Post for the same player. The party is
 * never stored on the event and is fetched on demand.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class PartyFaintRespawnEvent extends Event {

    protected ServerPlayer player;

    protected PartyFaintRespawnEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return this.player;
    }

    /**
     * Calls StorageProxy.getPartyNow on every call instead of caching the result, so each call
     * returns whatever storage holds at that moment.
     */
    public PartyStorage getParty() {
        return StorageProxy.getPartyNow(this.player);
    }

    @Cancelable
    public static class Pre extends PartyFaintRespawnEvent {

        public Pre(ServerPlayer player) {
            super(player);
        }

        /**
         * Builds a new Post on each call that shares only the player with this Pre.
         */
        public Post post() {
            return new Post(this.player);
        }
    }

    public static class Post extends PartyFaintRespawnEvent {

        public Post(ServerPlayer player) {
            super(player);
        }
    }

}
