package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.WormholeEntity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * <p>
 * Fires when a player is teleported by a wormhole, both before and after the teleport.
 * </p>
 * <p>
 * Also provides a way to keep the wormhole from being destroyed after the teleport.
 * </p>
 */
public class WormholeTeleportEvent extends Event {

    /**
     * The field keeps the ServerPlayer type, but getPlayer widens it to Player.
     */
    private ServerPlayer player;
    private WormholeEntity wormhole;

    public WormholeTeleportEvent(ServerPlayer player, WormholeEntity wormhole) {
        this.player = player;
        this.wormhole = wormhole;
    }

    /**
     * @return The Player involved in the teleport.
     */
    public Player getPlayer() {
        return this.player;
    }

    /**
     * @return The wormhole used.
     */
    public WormholeEntity getWormhole() {
        return this.wormhole;
    }

    /**
     * Happens before the teleport takes place.
     */
    @Cancelable
    public static class Pre extends WormholeTeleportEvent {

        public Pre(ServerPlayer player, WormholeEntity wormhole) {
            super(player, wormhole);
        }
    }

    /**
     * Happens right after the teleport takes place.
     */
    public static class Post extends WormholeTeleportEvent {

        /**
         * This defaults to true, so the wormhole is removed unless a listener opts out.
         */
        private boolean killPortal = true;

        public Post(ServerPlayer player, WormholeEntity wormhole) {
            super(player, wormhole);
        }

        /**
         * @return Whether the wormhole should be destroyed after the teleport is complete. By default, this is true.
         */
        public boolean shouldKillPortal() {
            return this.killPortal;
        }

        /**
         * @param killPortal Whether the wormhole should be destroyed after the teleport is complete.
         */
        public void setKillPortal(boolean killPortal) {
            // The last listener to call this decides the outcome.
            this.killPortal = killPortal;
        }
    }
}
