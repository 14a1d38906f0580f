/*
 * Wraps a free-text battle message so it appears in the log under the turn it was shown on.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

public class BattleMessageAction extends BattleAction {
    protected final String message;

    public BattleMessageAction(int turn, String message) {
        super(turn);
        this.message = message;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // A null message prints as "Battle Message: null".
        builder.append("Battle Message: ").append(message);
        return true;
    }
}
