package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** The user swaps places with its ally. */
public class AllySwitch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> allies = user.bc.getTeamPokemonExcludeSelf(user);
        BattleParticipant participant = user.getParticipant();
        PixelmonWrapper ally = allies.isEmpty() ? null : allies.get(0);
        if (ally == null || ally.getParticipant() != participant) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        int first = participant.controlledPokemon.indexOf(user);
        int second = participant.controlledPokemon.indexOf(ally);
        participant.controlledPokemon.set(first, ally);
        participant.controlledPokemon.set(second, user);
        int position = user.battlePosition;
        user.battlePosition = ally.battlePosition;
        ally.battlePosition = position;
        user.bc.sendToAll("pixelmon.effect.allyswitch", user.getNickname(), ally.getNickname());
        return AttackResult.succeeded;
    }
}
