package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.ArrayList;
import java.util.List;

/** The user switches out and passes its stat changes and passable statuses to its replacement. */
public class BatonPass extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (!user.getParticipant().hasMorePokemonReserve()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        if (!user.bc.simulateMode) {
            switchPokemon(user);
        }
        return AttackResult.succeeded;
    }

    /** Switches user out and passes its stages and passable statuses to the Pokémon that takes its place. */
    public static void switchPokemon(PixelmonWrapper user) {
        int[] stages = user.getBattleStats().getStages();
        List<StatusBase> passed = new ArrayList<>();
        for (StatusBase status : user.getStatuses()) {
            if (status.isPassable() && !status.isTeamStatus()) {
                passed.add(status.copy());
            }
        }
        BattleParticipant participant = user.getParticipant();
        int index = participant.controlledPokemon.indexOf(user);
        SwitchOut.handleSwitch(user);
        if (index >= 0 && index < participant.controlledPokemon.size()) {
            PixelmonWrapper incoming = participant.controlledPokemon.get(index);
            if (incoming != user && incoming.isAlive()) {
                incoming.getBattleStats().setStages(stages);
                for (StatusBase status : passed) {
                    if (!incoming.hasStatus(status.type)) {
                        incoming.addStatusDirect(status);
                    }
                }
            }
        }
    }
}
