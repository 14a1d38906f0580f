/*
 * Status that damages its holder each time its repeated effect runs: a quarter of max HP if
 * hasType reports Water or Steel, an eighth otherwise. Magic Guard holders are skipped.
 * applyEffect rolls a chance and then attaches a fresh instance to the target.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SaltCure extends StatusBase {

    public SaltCure() {
        super(StatusType.SaltCure);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A failed chance roll does nothing and sends no message.
        if (!this.checkChance(user.bc)) return;
        if (target.addStatus(new SaltCure(), user)) {
            user.bc.sendToAll("pixelmon.effect.saltcured", target.getNickname());
        } else if (target.hasStatus(StatusType.SaltCure)) {
            user.bc.sendToAll("pixelmon.effect.saltcuredalready", target.getNickname());
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        // Magic Guard blocks both the damage and the message.
        if (pw.getBattleAbility() instanceof MagicGuard) return;
        float percentMaxHealthDamage;
        if (pw.hasType(Element.WATER, Element.STEEL)) {
            percentMaxHealthDamage = pw.getPercentMaxHealth(25);
        } else {
            percentMaxHealthDamage = pw.getPercentMaxHealth(12.5f);
        }
        pw.bc.sendToAll("pixelmon.status.saltcure", pw.getNickname());
        pw.doBattleDamage(pw, percentMaxHealthDamage, DamageTypeEnum.STATUS);
    }

}
