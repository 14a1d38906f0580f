/*
 * Hurts the user after its move by a share of the damage it dealt, unless it has Rock Head, and
 * makes the AI count that cost when it weighs the move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RockHead;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The user takes percent of the damage it dealt (Double-Edge 33, Take Down 25, Head Smash 50). */
public class Recoil extends EffectBase {

    public int percent = 25;

    public Recoil() {
    }

    public Recoil(int percent) {
        this.percent = percent;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Without a move result there is no dealt damage to base the recoil on.
        if (user.attack == null || user.attack.moveResult == null || user.getBattleAbility() instanceof RockHead) {
            return;
        }
        // The result is truncated, so 100 damage at 33 percent gives 33, and a share below 1
        // becomes 0, which means nothing is dealt or announced.
        int recoil = (int) (user.attack.moveResult.damage * this.percent / 100f);
        if (recoil > 0 && user.isAlive()) {
            user.bc.sendToAll("recoil.damage", user.getNickname());
            user.doBattleDamage(user, recoil, DamageTypeEnum.RECOIL);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        if (!(pw.getBattleAbility() instanceof RockHead)) {
            // Lowers the move's weight by half the health percent that the expected recoil would
            // cost the user.
            userChoice.raiseWeight(-pw.getHealthPercent(userChoice.result.damage * this.percent / 100f) / 2);
        }
    }
}
