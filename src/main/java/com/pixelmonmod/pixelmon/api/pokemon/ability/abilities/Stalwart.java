/*
 * Reports that redirection is prevented, for any user and any attack.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Stalwart extends AbstractAbility {
    @Override
    public boolean preventsRedirection(PixelmonWrapper user, Attack attack) {
        return true;
    }
}
