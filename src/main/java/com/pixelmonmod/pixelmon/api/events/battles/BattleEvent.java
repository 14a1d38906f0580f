/*
 * Base type that holds the battle's controller, so every battle event subclass exposes it through
 * one getter.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraftforge.eventbus.api.Event;

/**
 * Parent type for all BattleEvents.
 */
public class BattleEvent extends Event {

    /**
     * Set once in the constructor and never reassigned, and subclasses may read it directly.
     */
    protected final BattleController battleController;

    protected BattleEvent(BattleController battleController) {
        this.battleController = battleController;
    }

    /**
     * @return the active battlecontroller
     */
    public BattleController getBattleController() {
        return this.battleController;
    }
}
