/*
 * Wraps a free-text battle message so it can sit in the turn log with the structured actions.
 * appendLog prints it after a fixed "Battle Message: " prefix.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;

/**
 * Battle Action for a message logged during a battle
 */
public class BattleMessageAction extends BattleAction {
    protected final String message;

    public BattleMessageAction(int turn, String message) {
        super(turn);
        // A null message is stored unchanged, and StringBuilder appends it as "null".
        this.message = message;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append("Battle Message: ").append(this.message);
        return true;
    }

    public String getMessage() { return this.message; }
}
