package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

import java.util.ArrayList;
import java.util.List;

/** The user switches out and passes its stat changes and passable statuses to its replacement. */
public class BatonPass extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Fails when no Pokémon remain in reserve.
        if (!user.getParticipant().hasMorePokemonReserve()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Simulated battles skip the switch but still report success.
        if (!user.bc.simulateMode) {
            switchPokemon(user);
        }
        return AttackResult.succeeded;
    }

    /** Switches user out and passes its stages and passable statuses to the Pokémon that takes its place. */
    public static void switchPokemon(PixelmonWrapper user) {
        // Stages are captured now, before the switch changes the user.
        int[] stages = user.getBattleStats().getStages();
        List<StatusBase> passed = new ArrayList<>();
        for (StatusBase status : user.getStatuses()) {
            // Team statuses are not passed. Copies are passed, not the user's own instances.
            if (status.isPassable() && !status.isTeamStatus()) {
                passed.add(status.copy());
            }
        }
        // The stages and statuses reach the replacement as the user leaves (its statuses' switch-out step),
        // before the replacement's switch-in abilities (Intrepid Sword under a passed Gastro Acid).
        StatusBase carrier = new StatusBase(StatusType.None) {
            @Override
            public void applySwitchOutEffect(PixelmonWrapper outgoing, PixelmonWrapper incoming) {
                // Nothing is passed when there is no incoming Pokémon, it is the same Pokémon, or
                // it has fainted.
                if (incoming != null && incoming != outgoing && incoming.isAlive()) {
                    incoming.getBattleStats().setStages(stages);
                    for (StatusBase status : passed) {
                        // A status type the incoming Pokémon already has is not added again.
                        if (!incoming.hasStatus(status.type)) {
                            incoming.addStatusDirect(status);
                        }
                    }
                }
            }
        };
        user.addStatusDirect(carrier);
        // Unlike the other switching moves, Baton Pass is not pursued (no SwitchOut.handleSwitch).
        user.nextSwitchIsMove = true;
        if (user.getParticipant() instanceof PlayerParticipant) {
            // A player chooses the replacement later. The carrier stays on the user until that
            // switch happens.
            user.wait = true;
            NetworkHelper.sendPacket(new EnforcedSwitchTask(user.bc.getPositionOfPokemon(user, user.getParticipant()), true), user.getPlayerOwner());
        } else {
            user.bc.switchPokemon(user.getPokemonUUID(), user.getBattleAI().getNextSwitch(user), true);
        }
        // The AI switch has already completed, so the carrier is removed and cannot fire on a
        // later switch-out.
        if (!user.wait) {
            user.getStatuses().remove(carrier);
        }
    }
}
