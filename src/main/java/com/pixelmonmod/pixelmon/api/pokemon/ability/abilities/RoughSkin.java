/*
 * Contact hook run with the holder as target: a still-standing attacker is announced and then
 * damages itself by a share of its own max HP.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** An attacker making contact loses 1/8 of its max HP. */
public class RoughSkin extends AbstractAbility {

    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive()) {
            user.bc.sendToAll("pixelmon.abilities.roughskin", user.getNickname(), target.getNickname());
            // The attacker is both source and victim, tagged as ability damage; 100f / 8 gives
            // 12.5 percent.
            user.doBattleDamage(user, user.getPercentMaxHealth(100f / 8), DamageTypeEnum.ABILITY);
        }
    }
}
