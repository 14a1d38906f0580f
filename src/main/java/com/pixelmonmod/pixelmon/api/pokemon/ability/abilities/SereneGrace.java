/*
 * Walks the user's move effects and calls changeChance with 2.0f on each one that reports itself
 * as chance-based. Effects without a chance are left as they are.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class SereneGrace extends AbstractAbility {
    @Override
    public void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        for (EffectBase effect : effects) {
            if (effect.isChance()) {
                effect.changeChance(2.0f);
            }
        }
    }
}
