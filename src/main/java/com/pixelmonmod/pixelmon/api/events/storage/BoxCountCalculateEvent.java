package com.pixelmonmod.pixelmon.api.events.storage;

import java.util.UUID;

import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when the number of PC boxes a player gets is worked out.
 */
public abstract class BoxCountCalculateEvent extends Event {

    private final UUID uuid;
    /**
     * Protected so that only Pre can change it through setBoxCount; Post has no setter, and its
     * listeners only read the count.
     */
    protected int boxCount;

    protected BoxCountCalculateEvent(UUID uuid, int boxCount) {
        this.uuid = uuid;
        this.boxCount = boxCount;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public int getBoxCount() {
        return this.boxCount;
    }

    /**
     * Fired with the configured count; listeners may change it.
     */
    public static class Pre extends BoxCountCalculateEvent {

        public Pre(UUID uuid, int boxCount) {
            super(uuid, boxCount);
        }

        /**
         * Any int is taken as it is, including zero or a negative count.
         */
        public void setBoxCount(int boxCount) {
            this.boxCount = boxCount;
        }
    }

    /**
     * Fired with the final count.
     */
    public static class Post extends BoxCountCalculateEvent {

        public Post(UUID uuid, int boxCount) {
            super(uuid, boxCount);
        }
    }
}
