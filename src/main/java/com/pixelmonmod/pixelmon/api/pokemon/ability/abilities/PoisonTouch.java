package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.List;

/**
 * When you use a contact move, there is a 30% chance the target will be poisoned.
 */
public class PoisonTouch extends AbstractAbility {
    /**
     * Adds a fresh Poison effect to the move's effect list on every contact move, so each call
     * gets its own 30% roll; non-contact moves leave the list unchanged.
     */
    @Override
    public void modifyMoveEffectChanceUser(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        if (user.attack.getMove().getMakesContact()) {
            Poison poison = new Poison();
            // The chance is a percentage, so 30.0F means a 30 in 100 roll.
            poison.setChance(30.0F);
            effects.add(poison);
        }
    }
}
