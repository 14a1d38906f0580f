/*
 * Forced-switch effect in two stages. The start hook fails early only for a non-damaging version
 * aimed at a target that resists forced switches or is Dynamaxed. The main effect then either ends
 * a wild battle or swaps the target for a random switchable party member. Damaging versions never
 * fail here; they only skip the switch.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Roar, Whirlwind, Dragon Tail, Circle Throw: the target is forced out for a random party member (a wild battle ends). */
public class Roar extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The failure applies only when the move deals no damage, so a damaging version still hits
        // a target that cannot be switched out.
        if (!Attack.dealsDamage(user.attack) && (target.stopsForcedSwitches(user) || target.isDynamax())) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Re-checked when the effect runs. Simulation mode, a fainted user or target, a switch
        // blocker, Dynamax, or a substitute stopping a damaging version each end the effect
        // silently.
        if (user.bc.simulateMode || !target.isAlive() || !user.isAlive() || target.stopsForcedSwitches(user) || target.isDynamax()
                || Attack.dealsDamage(user.attack) && target.hasSubstituteBlockingAttacker(user)) {
            return;
        }
        // Only a non-damaging version, used by a non-wild side against a wild target, ends the
        // battle as a flee.
        if (target.getParticipant().isWild() && !user.getParticipant().isWild() && !Attack.dealsDamage(user.attack)) {
            user.bc.sendToAll("pixelmon.effect.roarwild", target.getNickname());
            user.willTryFlee = true;
            user.bc.endBattle(BattleEndCause.FLEE);
            return;
        }
        List<PixelmonWrapper> switchable = target.getParticipant().getSwitchablePokemon();
        if (switchable.isEmpty()) {
            // When no party member can come in, the failure message is shown only for the
            // non-damaging version.
            if (!Attack.dealsDamage(user.attack)) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
            }
            return;
        }
        PixelmonWrapper replacement = user.bc.random().getRandomElementFromList(switchable);
        user.bc.sendToAll("pixelmon.effect.forcedout", target.getNickname());
        // forcedInBy is set only for the switch call, so code run during the switch can see who
        // forced the replacement in; it is cleared right after.
        replacement.forcedInBy = user;
        user.bc.switchPokemon(target.getPokemonUUID(), replacement.getPokemonUUID(), true);
        replacement.forcedInBy = null;
    }
}
