/*
 * Defines the Forge events raised around a bell block. One is a cancelable roll whose success
 * chance listeners can change. The other is a Pre/Post pair around summoning a legendary entity,
 * where only Pre lets listeners replace the entity. Each event stores the player's UUID rather
 * than the player and looks the player up when asked.
 */
package com.pixelmonmod.pixelmon.api.events.legendary;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.BellTileEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.ServerLifecycleHooks;

public abstract class Gen2BellEvent extends Event {

    public final UUID playerUUID;

    public Gen2BellEvent(UUID playerUUID) {
        this.playerUUID = playerUUID;
    }

    @Nullable
    public ServerPlayer getPlayer() {
        // Resolves the UUID on every call through the current server's m_6846_ and m_11259_ calls.
        // As annotated, the result can be null.
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(playerUUID);
    }

    @Cancelable
    public static class RollSuccessEvent extends Gen2BellEvent {

        /**
         * Starts at the configured bell success chance read when the event is built. Listeners may
         * overwrite this public field.
         */
        public double chance;
        public final BellTileEntity bell;

        public RollSuccessEvent(UUID playerUUID, BellTileEntity bell) {
            super(playerUUID);
            this.chance = PixelmonConfigProxy.getSpawningLegendary().getBellSuccessChance();
            this.bell = bell;
        }
    }

    /**
     * Called when a legendary is about to be spawned by a player who has satisfied the conditions,
     * or just spawned
     */
    public static abstract class SummonLegendary extends Gen2BellEvent {

        protected final BellTileEntity bell;
        /**
         * Not final, so Pre.setEntity can replace the entity after construction.
         */
        protected PixelmonEntity pixelmonEntity;

        public SummonLegendary(UUID playerUUID, BellTileEntity bell, PixelmonEntity pixelmonEntity) {
            super(playerUUID);
            this.bell = bell;
            this.pixelmonEntity = pixelmonEntity;
        }

        public BellTileEntity getBell() { return bell; }

        public PixelmonEntity getPixelmonEntity() { return pixelmonEntity; }

        @Cancelable
        public static class Pre extends SummonLegendary {

            public Pre(UUID playerUUID, BellTileEntity bell, PixelmonEntity pixelmonEntity) {
                super(playerUUID, bell, pixelmonEntity);
            }

            /**
             * Replaces the entity, so getPixelmonEntity returns the new one from then on.
             */
            public void setEntity(PixelmonEntity entity) {
                this.pixelmonEntity = entity;
            }
        }

        /**
         * Has no setter, so the entity stays as built.
         */
        public static class Post extends SummonLegendary {

            public Post(UUID playerUUID, BellTileEntity bell, PixelmonEntity pixelmonEntity) {
                super(playerUUID, bell, pixelmonEntity);
            }
        }
    }
}
