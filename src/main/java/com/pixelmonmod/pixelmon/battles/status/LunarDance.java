/*
 * Extends Healing Wish so the Pokémon that switches in also has its PP refilled. It reuses the
 * parent's switch-in healing and adds a PP step after it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Like Healing Wish, and the PP of the healed Pokémon's moves are restored too. */
public class LunarDance extends HealingWish {

    public LunarDance() {
        super(StatusType.LunarDance);
    }

    @Override
    protected HealingWish getNewInstance() {
        return new LunarDance();
    }

    @Override
    protected boolean restoresPP(PixelmonWrapper pw) {
        // True when at least one non-null move is below its max PP. The parent's switch-in then
        // does not skip a Pokémon that is at full health and has no status.
        boolean missing = false;
        for (Attack attack : pw.getMoveset()) {
            if (attack != null && attack.getPP() < attack.getMaxPP()) {
                missing = true;
            }
        }
        return missing;
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // This is checked before the parent runs, so the PP step follows the same state the parent
        // acted on.
        boolean restore = this.restoresPP(pw);
        super.applyEffectOnSwitch(pw);
        if (restore) {
            for (Attack attack : pw.getMoveset()) {
                if (attack != null) {
                    attack.restorePP();
                }
            }
        }
    }
}
