/*
 * Describes a player creating, modifying or destroying a statue, and every variant is cancelable
 * and shares the public player field. CreateStatue and ModifyStatue let listeners swap the
 * StatueEntity but ignore null. ModifyStatue also carries an EnumStatuePacketMode and an untyped
 * value, which a listener may replace only with a non-null object of exactly the same class.
 * DestroyStatue exposes its statue as a final field, so nothing there can be changed.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor.EnumStatuePacketMode;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class StatueEvent extends Event {

    public final ServerPlayer player;

    public StatueEvent(ServerPlayer player) {
        this.player = player;
    }

    /**
     * This event fires when a Statue is created.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class CreateStatue extends StatueEvent {

        public final ServerLevel world;
        public final BlockPos location;
        private StatueEntity statue;

        public CreateStatue(ServerPlayer player, ServerLevel world, BlockPos location, StatueEntity statue) {
            super(player);
            this.world = world;
            this.location = location;
            this.statue = statue;
        }

        public StatueEntity getStatue() {
            return this.statue;
        }

        /**
         * A null argument is ignored, so getStatue keeps returning the last non-null entity.
         */
        public void setStatue(StatueEntity statue) {
            if (statue != null) {
                this.statue = statue;
            }
        }
    }

    /**
     * This event fires when a statue is modified.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class ModifyStatue extends StatueEvent {

        private StatueEntity statue;
        public final EnumStatuePacketMode changeType;
        private Object value;

        public ModifyStatue(ServerPlayer player, StatueEntity statue, EnumStatuePacketMode changeType, Object value) {
            super(player);
            this.statue = statue;
            this.changeType = changeType;
            this.value = value;
        }

        public Object getValue() {
            return this.value;
        }

        public void setValue(Object value) {
            // Only a non-null value of exactly the stored runtime class is accepted, and
            // subclasses are rejected too. For example, with an Integer stored, setValue(5)
            // replaces it, while setValue(5L) or setValue("5") leaves the old value. The
            // constructor's value must be non-null, since its class is read here.
            if (value != null && value.getClass() == this.value.getClass()) {
                this.value = value;
            }
        }

        public StatueEntity getStatue() {
            return this.statue;
        }

        /**
         * As in CreateStatue, null is ignored and the previous statue stays.
         */
        public void setStatue(StatueEntity statue) {
            if (statue != null) {
                this.statue = statue;
            }
        }
    }

    /**
     * This event fires when a player destroys a statue.
     * <p>
     * This event can be cancelled.
     */
    @Cancelable
    public static class DestroyStatue extends StatueEvent {

        /**
         * Final, unlike the statue in the other two variants, so listeners cannot swap the entity
         * this event refers to.
         */
        public final StatueEntity statue;

        public DestroyStatue(ServerPlayer player, StatueEntity statue) {
            super(player);
            this.statue = statue;
        }
    }
}
