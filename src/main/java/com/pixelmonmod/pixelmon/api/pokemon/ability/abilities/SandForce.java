/*
 * Power hook that scales power up only when the weather is a sandstorm and the attack's type is
 * Rock, Ground or Steel, returning accuracy unchanged.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

/** Rock, Ground and Steel moves have 1.3x power in a sandstorm; no sandstorm damage. */
public class SandForce extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (user.bc.globalStatusController.getWeather() instanceof Sandstorm && (attack.getType() == Element.ROCK || attack.getType() == Element.GROUND || attack.getType() == Element.STEEL)) {
            // The cast truncates: power 35 becomes 45, not 45.5.
            power = (int) (power * 1.3);
        }
        return new int[]{power, accuracy};
    }
}
