package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Teleport and Roar-like escape: the user flees a wild battle. */
public class Flee extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.getParticipant().canFlee() && !user.getParticipant().isWild() || !user.canSwitch()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // A wild Pokémon flees at once and the battle ends, as a wild Emergency Exit holder does.
        if (user.getParticipant().isWild()) {
            if (!user.bc.simulateMode) {
                user.willTryFlee = true;
                user.bc.endBattle(BattleEndCause.FLEE);
            }
            return AttackResult.succeeded;
        }
        user.bc.setFlee(user.getPokemonUUID());
        return AttackResult.succeeded;
    }
}
