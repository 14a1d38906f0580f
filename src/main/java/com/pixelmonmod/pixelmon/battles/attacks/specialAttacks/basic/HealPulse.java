/*
 * Heals the target by a share of its max HP. A start check first fails the move, with a message,
 * when healing can't apply. The share comes from getHealPercent, which subclasses can override.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MegaLauncher;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Heals the target by half of its max HP (3/4 with Mega Launcher). */
public class HealPulse extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A target at full HP, under Heal Block, or Dynamaxed can't be healed, so the move fails
        // and everyone is told.
        if (target.hasFullHealth() || target.hasStatus(StatusType.HealBlock) || target.isDynamax()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        target.healByPercent(this.getHealPercent(user), true);
        user.bc.sendToAll("pixelmon.effect.healed", target.getNickname());
    }

    protected float getHealPercent(PixelmonWrapper user) {
        // The value is a percentage passed to healByPercent: 75 when the user has Mega Launcher,
        // 50 otherwise.
        return user.getBattleAbility() instanceof MegaLauncher ? 75 : 50;
    }
}
