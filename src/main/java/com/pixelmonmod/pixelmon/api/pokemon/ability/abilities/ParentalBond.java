package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Damaging moves that hit one target hit a second time with a quarter of the power. */
public class ParentalBond extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The second hit has a quarter of the power, at least 1: 80 gives 20, 3 gives 1.
        return new int[]{user.inParentalBond ? Math.max(1, power / 4) : power, accuracy};
    }

    @Override
    public void postProcessAttack(PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // There is no extra hit from inside the second hit, for multi-hit, status or all-target
        // moves, or once either side has fainted.
        if (user.inParentalBond || user.inMultipleHit || !Attack.dealsDamage(attack) || attack.getMove().getTargetingInfo().hitsAll || attack.hasEffect(MultipleHit.class)
                || !target.isAlive() || !user.isAlive()) {
            return;
        }
        // Set before the nested attack so that it runs at quarter power and does not trigger a
        // third hit.
        user.inParentalBond = true;
        // The second hit has its own contact effects (Rough Skin, Rocky Helmet); the first hit's
        // contact effects still run after it (applyContactLate), so both hits trigger them.
        boolean contactBefore = attack.contactReactedPerHit;
        // The finally block resets the flag even if the attack throws. Otherwise every later move
        // of the user would keep quarter power.
        try {
            user.useAttackOnly();
        } finally {
            user.inParentalBond = false;
            attack.contactReactedPerHit = contactBefore;
        }
    }
}
