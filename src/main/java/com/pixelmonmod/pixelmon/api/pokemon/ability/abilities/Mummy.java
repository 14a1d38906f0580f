/*
 * When an attacker makes contact, replaces the attacker's battle ability with a new Mummy
 * instance.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** An attacker making contact gets Mummy as its ability. */
public class Mummy extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        Ability ability = user.getBattleAbility(false);
        // There is no swap if the attacker has fainted, already has Mummy or Lingering Aroma, has
        // an ability that cannot be swapped, or has an active Ability Shield.
        if (user.isAlive() && !(ability instanceof Mummy) && !(ability instanceof LingeringAroma) && ability.canBeSwapped() && !user.hasActiveAbilityShield(true)) {
            user.setTempAbility(new Mummy());
            user.bc.sendToAll("pixelmon.effect.entrainment", user.getNickname(), this.getTranslatedName());
        }
    }
}
