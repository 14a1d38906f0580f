package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unburden;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Knocks off the target's item; 1.5x power if it has one that can be removed. */
public class KnockOff extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.hasHeldItem() && target.isItemRemovable(user)) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.isAlive() && target.hasHeldItem() && target.isItemRemovable(user)) {
            user.bc.sendToAll("pixelmon.effect.knockoff", user.getNickname(), target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
            if (target.getBattleAbility() instanceof Unburden unburden) {
                unburden.onItemLost(target);
            }
        }
    }
}
