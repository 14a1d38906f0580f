/*
 * Raises power and suppresses secondary effects for moves that have them. startMove sets the
 * shared powerModified flag once per move, and the power and effect-chance hooks both read it. The
 * order matters: startMove has to run before those hooks, or they act on the flag left over from
 * the previous move. Fling never sets the flag.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class SheerForce extends AbstractAbility {
    /**
     * Stays true from one startMove to the next, so it describes only the move most recently
     * started.
     */
    public boolean powerModified = false;

    @Override
    public void startMove(PixelmonWrapper pw) {
        this.powerModified =
                pw.attack != null && pw.attack.getMove().hasSecondaryEffect() && !pw.attack.isAttack(AttackRegistry.FLING);
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (this.powerModified) {
            // The compound assignment truncates back to int: 80 becomes 104, and 75 gives 97.5,
            // which becomes 97.
            power *= 1.3;
        }
        return new int[] { power, accuracy };
    }

    @Override
    public void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        if (this.powerModified) {
            for (EffectBase effect : effects) {
                if (effect.isChance()) {
                    // The same flag that boosted power zeroes every chance-based effect, so the
                    // boost and the lost effects always come together.
                    effect.changeChance(0);
                }
            }
        }
    }
}
