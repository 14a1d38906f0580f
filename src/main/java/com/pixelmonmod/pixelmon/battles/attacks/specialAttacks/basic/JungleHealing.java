package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Restores a quarter of the max HP of the user and its allies and cures their statuses. */
public class JungleHealing extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Heal Block only stops the healing; the status is cured either way.
        if (!target.hasStatus(StatusType.HealBlock)) {
            // 25 percent: a Pokémon with 200 max HP regains 50.
            target.healByPercent(25);
        }
        target.removePrimaryStatus();
    }
}
