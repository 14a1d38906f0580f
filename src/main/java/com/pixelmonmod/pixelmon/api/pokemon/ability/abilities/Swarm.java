package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Bug moves have 1.5x power while the holder has a third of its HP or less. */
public class Swarm extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Integer division rounds the threshold down, so with 100 max HP the boost starts at 33
        // HP, not 34.
        if (attack.getType() == Element.BUG && user.getHealth() <= user.getMaxHealth() / 3) {
            power = (int) (power * 1.5);
        }
        return new int[]{power, accuracy};
    }
}
