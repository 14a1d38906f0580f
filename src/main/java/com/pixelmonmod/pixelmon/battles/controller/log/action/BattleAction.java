package com.pixelmonmod.pixelmon.battles.controller.log.action;

/**
 * One entry of a battle's log.
 */
public abstract class BattleAction {
    protected final int turn;

    protected BattleAction(int turn) {
        this.turn = turn;
    }

    public int getTurn() {
        return this.turn;
    }

    /** Appends the entry's text; false if it writes nothing. */
    public abstract boolean appendLog(StringBuilder builder);

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An entry that writes nothing gives an empty string.
        this.appendLog(builder);
        return builder.toString();
    }
}
