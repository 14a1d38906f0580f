/*
 * Ability whose holder takes double power from Hex and Wake-Up Slap. It blocks primary statuses
 * and Yawn and announces itself on every switch-in. It also refuses each ignore, copy, swap,
 * transfer and disable check it overrides.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Comatose extends AbstractAbility
{
    public int[] modifyPowerAndAccuracyTarget(final int oldPower, final int oldAccuracy, final PixelmonWrapper user, final PixelmonWrapper target, final Attack attack)
    {
        // Applies only when the target holds this ability; otherwise the base class decides.
        if (attack != null && target.getAbility().isAbility(this))
        {
            int power = oldPower;
            // Accuracy passes through unchanged; for example, power 65 returns {130, oldAccuracy}.
            if (attack.isAttack(AttackRegistry.HEX) || attack.isAttack(AttackRegistry.WAKE_UP_SLAP))
            {
                power *= 2;
            }
            return new int[]{power, oldAccuracy};
        }
        return super.modifyPowerAndAccuracyTarget(oldPower, oldAccuracy, user, target, attack);
    }

    public void applySwitchInEffect(PixelmonWrapper newPokemon)
    {
        // Sent on every switch-in, with no condition.
        newPokemon.bc.sendToAll("pixelmon.abilities.comatose", newPokemon.getNickname());
    }

    /**
     * The holder counts as asleep, so it cannot be given a primary status or Yawn.
     */
    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        return !status.isPrimaryStatus() && !status.isStatus(StatusType.Yawn);
    }

    /**
     * Each override below returns false, so each capability it names is refused for this ability.
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }
}
