package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Forge Event class that fires during spectating battles.
 */
public abstract class SpectateEvent extends BattleEvent {

    /**
     * This is public and final, and is the player who is watching, not the one being watched.
     */
    public final ServerPlayer spectator;

    protected SpectateEvent(ServerPlayer spectator, BattleController battleController) {
        super(battleController);
        this.spectator = spectator;
    }

    /**
     * Fires when a player starts spectating a battle.
     */
    @Cancelable
    public static class StartSpectate extends SpectateEvent {
        /**
         * This is the battle participant being watched. Cancelling the event stops the spectate
         * from starting.
         */
        public final ServerPlayer target;

        public StartSpectate(ServerPlayer spectator, BattleController battleController, ServerPlayer target) {
            super(spectator, battleController);
            this.target = target;
        }
    }

    /**
     * Fires when a player stops spectating a battle.
     */
    public static class StopSpectate extends SpectateEvent {

        public StopSpectate(ServerPlayer spectator, BattleController battleController) {
            super(spectator, battleController);
        }
    }
}
