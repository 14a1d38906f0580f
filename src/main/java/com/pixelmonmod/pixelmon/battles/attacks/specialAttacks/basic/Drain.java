/*
 * Heals the user after a hit by a percentage of the damage the move dealt, or hurts the user when
 * the target's ability is Liquid Ooze.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The user regains a share (percent) of the damage dealt (Big Root raises it; Liquid Ooze hurts instead). */
public class Drain extends SpecialAttackBase {

    /**
     * Whole percent of the dealt damage; the no-argument constructor keeps 50.
     */
    public int percent = 50;

    public Drain() {
    }

    public Drain(int percent) {
        this.percent = percent;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int damage = user.attack.moveResult == null ? 0 : user.attack.moveResult.damage;
        // Worked out before the damage check and floored at 1, so 1 damage at 50 percent gives 0,
        // raised to 1; with Liquid Ooze this same amount becomes the user's damage.
        int heal = Math.max(1, damage * this.percent / 100);
        // No damage dealt, or a fainted user, ends the effect with neither healing nor recoil.
        if (damage <= 0 || !user.isAlive()) {
            return;
        }
        if (target.getBattleAbility(user) instanceof LiquidOoze) {
            user.bc.sendToAll("pixelmon.abilities.liquidooze", user.getNickname());
            user.doBattleDamage(target, heal, DamageTypeEnum.ABILITY);
        } else if (!user.hasStatus(StatusType.HealBlock) && !user.hasFullHealth()) {
            // The held item's modifyHeal may change the amount before it is applied.
            user.healEntityBy(user.getUsableHeldItem().modifyHeal(user, heal));
            user.bc.sendToAll("pixelmon.effect.drained", target.getNickname());
        }
    }
}
