package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;

/** Happy Hour: with the battle config allowing it, a player's prize money at the end of the battle is multiplied. */
public class HappyHour extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Only a player participant gets the flag, and only when the config allows it.
        if (PixelmonConfigProxy.getBattle().isAllowHappyHour() && user.getParticipant() instanceof PlayerParticipant player) {
            player.hasHappyHour = true;
        }
        // The message and the success result are given even when no flag was set.
        user.bc.sendToAll("pixelmon.effect.happyhour", user.getNickname());
        return AttackResult.succeeded;
    }
}
