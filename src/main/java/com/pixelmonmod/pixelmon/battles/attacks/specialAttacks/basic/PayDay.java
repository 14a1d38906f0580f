/*
 * Credits the Pay Day payout to a player who uses the move against a target that is not a player
 * and not a raid, when the battle config allows it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

public class PayDay extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (!target.getParticipant().isPlayer() && !target.getParticipant().isRaid()) {
            if (PixelmonConfigProxy.getBattle().isAllowPayDay()) {
                if (!user.bc.simulateMode && user.getParticipant() instanceof PlayerParticipant) {
                    PlayerParticipant player = (PlayerParticipant)user.getParticipant();
                    // Adds level times the configured multiplier, truncated to int after the
                    // addition; for example, a level 50 user with multiplier 5 adds 250.
                    player.payDay = (int)(player.payDay + user.getPokemonLevelNum() * PixelmonConfigProxy.getBattle().getPayDayMultiplier());
                }

                // The message goes to everyone even in simulation mode or when the user is not a
                // player, since only the payout is guarded.
                user.bc.sendToAll("pixelmon.effect.payday");
            }

            return AttackResult.proceed;
        } else {
            return AttackResult.proceed;
        }
    }
}
