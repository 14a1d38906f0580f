package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Teleport and Roar-like escape: the user flees a wild battle. */
public class Flee extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // True if any opponent is wild.
        boolean wildBattle = user.getParticipant().getOpponents().stream().anyMatch(BattleParticipant::isWild);
        // Fails if the user is a trainer's Pokémon and cannot flee a wild battle, or if the user
        // cannot switch at all.
        if (!user.getParticipant().isWild() && !(wildBattle && user.getParticipant().canFlee()) || !user.canSwitch()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The user flees at once and the battle ends, as a wild Emergency Exit holder does.
        if (!user.bc.simulateMode) {
            user.willTryFlee = true;
            user.bc.endBattle(BattleEndCause.FLEE);
        }
        return AttackResult.succeeded;
    }
}
