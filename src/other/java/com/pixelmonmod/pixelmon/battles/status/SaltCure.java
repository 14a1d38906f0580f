/*
 * Salt Cure as a lasting battle status. applyEffect tries to attach a fresh instance to the target
 * and reports success or failure. applyRepeatedEffect later deals recurring status damage to the
 * afflicted Pokemon unless it has Magic Guard.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SaltCure extends StatusBase {
    public SaltCure() { super(StatusType.SaltCure); }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // When addStatus returns false the status was not added, which is reported as already
        // salt-cured and fails the move.
        if (target.addStatus(new SaltCure(), user)) {
            user.bc.sendToAll("pixelmon.effect.saltcured", target.getNickname());
        }
        else {
            user.bc.sendToAll("pixelmon.effect.saltcuredalready", target.getNickname());
            user.attack.moveResult.result = AttackResult.failed;
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        float percentMaxHealthDamage;

        // Magic Guard Immunity
        if (pw.getBattleAbility() instanceof MagicGuard) return;

        // Pokemon passing the Water/Steel check take 25 percent of max health per application,
        // twice the 12.5 used for all others.
        if (pw.hasType(Element.WATER, Element.STEEL)) {
            percentMaxHealthDamage = pw.getPercentMaxHealth(25);
        }
        else {
            percentMaxHealthDamage = pw.getPercentMaxHealth(12.5f);
        }

        pw.bc.sendToAll("pixelmon.status.saltcure", pw.getNickname());
        pw.doBattleDamage(pw, percentMaxHealthDamage, DamageTypeEnum.STATUS);
    }

}
