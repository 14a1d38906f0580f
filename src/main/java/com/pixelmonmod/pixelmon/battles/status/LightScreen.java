/*
 * Sets up Light Screen through Screen, supplying its default of five turns, its message keys and a
 * rule that only special moves are weakened.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Halves the damage of special moves on its side. */
public class LightScreen extends Screen {

    public LightScreen() {
        this(5);
    }

    public LightScreen(int effectTurns) {
        super(StatusType.LightScreen, null, effectTurns, "pixelmon.effect.lightscreen", "pixelmon.status.lightscreenend");
    }

    /**
     * Lets Screen create a new Light Screen with a given turn count.
     */
    @Override
    protected Screen getNewInstance(int effectTurns) {
        return new LightScreen(effectTurns);
    }

    @Override
    protected boolean reducesDamage(PixelmonWrapper target, Attack attack) {
        // Physical and status moves are not reduced.
        return attack.getAttackCategory() == AttackCategory.SPECIAL;
    }
}
