/*
 * Events for a player starting or stopping spectating of a battle, each carrying the spectator and
 * the battle's controller through the shared abstract base. Only the start event is cancelable,
 * and it lets listeners swap the entity being watched.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Cancelable;

public abstract class SpectateEvent extends BattleEvent {
    private final ServerPlayer spectator;

    protected SpectateEvent(ServerPlayer spectator, BattleController battleController) {
        super(battleController);
        this.spectator = spectator;
    }

    public ServerPlayer getSpectator() {
        return this.spectator;
    }

    public static class StopSpectate extends SpectateEvent {
        public StopSpectate(ServerPlayer spectator, BattleController battleController) {
            super(spectator, battleController);
        }
    }

    @Cancelable
    public static class StartSpectate extends SpectateEvent {
        private Entity target;

        public StartSpectate(ServerPlayer spectator, BattleController battleController, Entity target) {
            super(spectator, battleController);
            this.target = target;
        }

        public Entity getTarget() {
            return this.target;
        }

        /**
         * Replaces the entity given to the constructor; getTarget then returns the newly set
         * entity, which may be null.
         */
        public void setTarget(Entity target) {
            this.target = target;
        }
    }
}
