/*
 * Makes a substitute from the user's health and switches the user out. It needs no existing
 * substitute, health above the getPercentMaxHealth(50.0F) value, a reserve Pokémon, and no block
 * on forced switching. If any check fails, it sends a failure message and returns failed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

public class ShedTail extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // This value is both the health cost and the basis of the substitute's health.
        float health = user.getPercentMaxHealth(50.0F);
        if (!user.hasStatus(StatusType.Substitute) && user.getHealth() > health) {
            BattleParticipant userParticipant = user.getParticipant();
            if (userParticipant.hasMorePokemonReserve() && !user.stopsForcedSwitches(user)) {
                if (user.bc.simulateMode) {
                    return AttackResult.succeeded;
                } else {
                    // The cast binds before the division, so the substitute gets half the
                    // truncated value: with a value of 100.0, the substitute has 50 and the user
                    // takes 100 damage.
                    if (user.addStatus(new Substitute((int) health / 2), user)) {
                        user.doBattleDamage(user, health, DamageTypeEnum.SELF);
                        user.bc.sendToAll("pixelmon.effect.createsubstitute", new Object[]{user.getNickname()});
                    }

                    // The switch runs even if adding the substitute was refused.
                    BatonPass.switchPokemon(user);
                    return AttackResult.succeeded;
                }
            } else {
                user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
                return AttackResult.failed;
            }
        } else {
            user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
            return AttackResult.failed;
        }
    }
}
