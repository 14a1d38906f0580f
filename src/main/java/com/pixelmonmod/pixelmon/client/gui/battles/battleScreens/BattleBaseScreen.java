package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

/**
 * A battle menu drawn on the large panel of the older battle layout; it reads clicks by position.
 */
public abstract class BattleBaseScreen extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
    /**
     * Adds nothing to the base menu. parent is the whole battle screen, and mode is this menu's
     * mode.
     */
    public BattleBaseScreen(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }
}
