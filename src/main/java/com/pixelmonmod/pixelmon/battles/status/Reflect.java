/*
 * Screen that halves physical damage on its side, using the timing, stacking and reduction rules
 * from Screen.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Halves the damage of physical moves on its side. */
public class Reflect extends Screen {

    public Reflect() {
        // Five turns unless a count is passed in.
        this(5);
    }

    public Reflect(int effectTurns) {
        // The user starts null and is set through withUser when Screen.applyEffect puts the screen
        // up.
        super(StatusType.Reflect, null, effectTurns, "pixelmon.effect.reflect", "pixelmon.status.reflectend");
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        return new Reflect(effectTurns);
    }

    @Override
    protected boolean reducesDamage(PixelmonWrapper target, Attack attack) {
        // Special and status moves are not reduced.
        return attack.getAttackCategory() == AttackCategory.PHYSICAL;
    }
}
