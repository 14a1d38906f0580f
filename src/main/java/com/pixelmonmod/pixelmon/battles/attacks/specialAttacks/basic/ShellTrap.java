package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user sets a trap at the start of the turn; it only goes off if the user is hit by a physical move this turn. */
public class ShellTrap extends SpecialAttackBase {

    @Override
    public void applyEarlyEffect(PixelmonWrapper user) {
        // Announced at the start of the turn, before any hits, so the trap is visible.
        user.bc.sendToAll("pixelmon.effect.shelltrap", user.getNickname());
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper attacker = user.lastAttacker;
        // Fails unless the user took damage this turn from an opponent whose last move was
        // physical; an ally's hit never sets it off.
        if (user.damageTakenThisTurn <= 0 || attacker == null || attacker.isSameTeam(user) || attacker.lastAttack == null || attacker.lastAttack.getAttackCategory() != AttackCategory.PHYSICAL) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }
}
