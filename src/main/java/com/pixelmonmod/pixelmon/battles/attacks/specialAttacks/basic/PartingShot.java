/*
 * Handles a move that lets its user switch out after it acts. For each target, the user's
 * nextSwitchIsMove flag is set if the user could switch and at least one of the move's stat
 * effects could actually change that target's stats. Once all targets are done, the switch runs if
 * the flag is set. The flag is state shared between the two phases, so the during-phase must run
 * before the after-all-targets phase.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MirrorArmor;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.List;

public class PartingShot extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Each call overwrites the flag, so with several targets the last target's result decides
        // the switch.
        user.nextSwitchIsMove = shouldSwitch(user, target);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // In simulation mode no real switch happens, even if the flag was set.
        if (user.bc.simulateMode) return;

        if (user.nextSwitchIsMove) {
            SwitchOut.handleSwitch(user);
        }
    }

    /**
     * Returns true only if the user has a reserve Pokémon, nothing stops its forced switch, and
     * some StatsEffect on the current move passes canChangeStat for this target.
     */
    public boolean shouldSwitch(PixelmonWrapper user, PixelmonWrapper target) {
        // Check if the user is blocked from switching out
        if (!user.getParticipant().hasMorePokemonReserve() || user.stopsForcedSwitches(user)) {
            return false;
        }

        for (EffectBase effect : user.attack.getMove().effects) {
            if (effect instanceof StatsEffect && canChangeStat(user, target, (StatsEffect) effect)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks in order the target's held item, each of its statuses, each teammate's ability, the
     * target's own ability and finally its stat limits; any refusal returns false at once.
     */
    private boolean canChangeStat(PixelmonWrapper user, PixelmonWrapper target, StatsEffect statsEffect) {
        if (!target.getUsableHeldItem().allowsStatChange(target, user, statsEffect)) return false;

        List<StatusBase> statuses = target.getStatuses();
        for (StatusBase status : statuses) {
            if (!status.allowsStatChange(target, user, statsEffect)) return false;
        }
        for (PixelmonWrapper p : target.bc.getTeamPokemon(target)) {
            if (!p.getBattleAbility().allowsStatChangeTeammate(p, target, user, statsEffect)) return false;
        }

        // Mirror Armor does not stop the switch here
        if (target.getBattleAbility(user) instanceof MirrorArmor) {
        } else if (!target.getBattleAbility(user).allowsStatChange(target, user, statsEffect))
            return false;

        return target.getBattleStats().statsCanChange(target, user, false, statsEffect.type);
    }
}
