/*
 * Power hook comparing user and target genders, returning power unchanged when there is no target
 * or either side is genderless.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves have 1.25x power against Pokémon of the same gender and 0.75x against the other gender. */
public class Rivalry extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (target == null || user.getGender() == Gender.NONE || target.getGender() == Gender.NONE) {
            return new int[]{power, accuracy};
        }
        // Same gender: power 80 becomes 100; opposite gender: 80 becomes 60; fractions are
        // truncated.
        return new int[]{(int) (power * (user.getGender() == target.getGender() ? 1.25 : 0.75)), accuracy};
    }
}
