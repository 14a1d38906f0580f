package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealingWish;
import com.pixelmonmod.pixelmon.battles.status.SkyDropping;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwapPositionPacket;

import java.util.ArrayList;
import java.util.List;

/**
 * The user swaps places with the ally at the other end of its side (fails in the middle of a
 * triple battle, or when a teammate already used Ally Switch this turn). Single-target moves aimed
 * at either place follow the place (not the Sky Drop of the Pokémon carrying it); one that now
 * points at its own user fails.
 */
public class AllySwitch extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        BattleParticipant participant = user.getParticipant();
        List<PixelmonWrapper> field = participant.controlledPokemon;
        int first = field.indexOf(user);
        // The mirror index: in a triple, 0 and 2 swap and 1 maps to itself. In a double, 0 and 1
        // swap. A single slot maps to itself and gives no ally.
        int second = field.size() - 1 - first;
        PixelmonWrapper ally = second == first ? null : field.get(second);
        boolean usedThisTurn = false;
        // Only teammates that have already moved this turn count.
        for (PixelmonWrapper teammate : user.bc.getTeamPokemonExcludeSelf(user)) {
            if (teammate.hasMoved() && teammate.lastAttack != null && teammate.lastAttack.isAttack(AttackRegistry.ALLY_SWITCH)) {
                usedThisTurn = true;
            }
        }
        if (ally == null || ally.isFainted() || usedThisTurn) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The field list and battlePosition are both swapped so they stay in step.
        field.set(first, ally);
        field.set(second, user);
        int position = user.battlePosition;
        user.battlePosition = ally.battlePosition;
        ally.battlePosition = position;
        for (PixelmonWrapper pw : user.bc.getActivePokemon()) {
            // Moves that hit all, have several targets or have no target are left as they are.
            if (pw.targets == null || pw.targets.size() != 1 || pw.attack == null || pw.attack.getMove().getTargetingInfo().hitsAll) {
                continue;
            }
            PixelmonWrapper aimed = pw.targets.get(0);
            // Skipped: moves aimed at their own user, moves aimed at neither swapped Pokémon, and
            // Sky Drop's hold on its captive.
            if (aimed == pw || aimed != user && aimed != ally || pw.getStatus(StatusType.SkyDropping) instanceof SkyDropping dropping && dropping.getTarget() == aimed) {
                continue;
            }
            PixelmonWrapper now = aimed == user ? ally : user;
            // A new list is assigned rather than editing the old one in place.
            pw.targets = new ArrayList<>(pw.targets);
            pw.targets.set(0, now);
            if (now == pw) {
                pw.allySwitchedOntoSelfTurn = user.bc.battleTurn;
            }
        }
        user.bc.sendToAll("pixelmon.effect.allyswitch", user.getNickname(), ally.getNickname());
        // Simulated battles send no packet to players.
        if (!user.bc.simulateMode) {
            user.bc.sendToPlayers(new SwapPositionPacket(user, ally));
        }
        for (PixelmonWrapper moved : new PixelmonWrapper[]{ally, user}) {
            // Iterates over a copy because applyEffectOnSwitch may change the status list. Healing
            // Wish is re-run for both Pokémon at their new places.
            for (StatusBase status : new ArrayList<>(moved.getStatuses())) {
                if (status instanceof HealingWish) {
                    status.applyEffectOnSwitch(moved);
                }
            }
        }
        return AttackResult.succeeded;
    }
}
