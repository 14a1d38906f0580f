/*
 * Reports the end of a battle turn along with its number, and listeners cannot cancel it.
 */
package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;

public class TurnEndEvent extends BattleEvent {

    /**
     * Stored as passed, and no range is enforced here.
     */
    protected final int turnNumber;

    public TurnEndEvent(BattleController battleController, int turnNumber) {
        super(battleController);
        this.turnNumber = turnNumber;
    }

    public int getTurnNumber() {
        return turnNumber;
    }
}
