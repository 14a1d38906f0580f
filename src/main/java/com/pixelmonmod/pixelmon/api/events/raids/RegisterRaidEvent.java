package com.pixelmonmod.pixelmon.api.events.raids;

import com.pixelmonmod.pixelmon.init.registry.RaidRegistry;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired while the raid lists are read from the datapacks.
 */
public abstract class RegisterRaidEvent extends Event {

    protected final RaidRegistry.RaidStarGrouping grouping;

    protected RegisterRaidEvent(RaidRegistry.RaidStarGrouping grouping) {
        this.grouping = grouping;
    }

    /**
     * The raids of one entry, by star count; listeners may add their own.
     */
    public RaidRegistry.RaidStarGrouping getGrouping() {
        return this.grouping;
    }

    /**
     * Fired for each entry before its listed raids are added. Turning the defaults off keeps only
     * the raids listeners add to the entry.
     */
    public static class Register extends RegisterRaidEvent {

        private boolean useDefaults = true;

        public Register(RaidRegistry.RaidStarGrouping grouping) {
            super(grouping);
        }

        public boolean shouldUseDefaults() {
            return this.useDefaults;
        }

        public void setUseDefaults(boolean useDefaults) {
            this.useDefaults = useDefaults;
        }
    }

    /**
     * Fired for each listed raid before it is added. Listeners may change the stars or the raid, or
     * cancel to leave it out.
     */
    @Cancelable
    public static class AddDefault extends RegisterRaidEvent {

        private int stars;
        private RaidRegistry.Raid raid;

        public AddDefault(RaidRegistry.RaidStarGrouping grouping, int stars, RaidRegistry.Raid raid) {
            super(grouping);
            this.stars = stars;
            this.raid = raid;
        }

        public int getStars() {
            return this.stars;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public RaidRegistry.Raid getRaid() {
            return this.raid;
        }

        public void setRaid(RaidRegistry.Raid raid) {
            this.raid = raid;
        }
    }
}
