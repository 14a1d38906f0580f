/*
 * Log entry that marks the end of a battle for a given turn.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

public class BattleEndAction extends BattleAction {

    public BattleEndAction(int turn) {
        super(turn);
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // Starting with the platform line separator sets the marker apart from the entry before
        // it.
        builder.append(System.lineSeparator()).append("BATTLE ENDED");
        return true;
    }
}
