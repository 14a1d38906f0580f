/*
 * Records a field-wide status being removed; unlike the add entry it keeps no cause, only the
 * status.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;

public class GlobalStatusRemoveAction extends BattleAction {
    protected final GlobalStatusBase status;

    public GlobalStatusRemoveAction(int turn, GlobalStatusBase status) {
        super(turn);
        this.status = status;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // status must be non-null, since toString is called on it directly.
        builder.append("Global status removed ").append(status.toString());
        return true;
    }
}
