/*
 * Forces the holder out when damage takes it from at least half health at the start of the turn to
 * at most half. Two hooks feed handleSwitch: damage after another Pokémon's move, and status-type
 * damage. A wild holder ends the battle as a flight. A trainer's holder announces an escape and
 * switches, either waiting on a player packet or using the battle AI's pick. Simulated battles
 * skip all of it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

public class EmergencyExit extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMove(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damage) {
        // Damage the holder deals to itself does not trigger the exit.
        if (user == target || user.bc.simulateMode) return;
        handleSwitch(user, target);
    }

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack attack, int damage, DamageTypeEnum damagetype) {
        if (user.bc.simulateMode) return;
        if (damagetype == DamageTypeEnum.STATUS) {
            handleSwitch(user, pokemon);
        }
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }

    private void handleSwitch(PixelmonWrapper user, PixelmonWrapper target) {
        // Example: 60% at turn start and 45% now passes, but 40% at turn start fails. Exactly 50%
        // on both sides also passes.
        if (target.getHealthPercent(target.getBeginingOfTurnHP()) >= 50 && target.getHealthPercent() <= 50 && !target
                .isFainted()) {
            // If the holder stops forced switches, checked with itself as the argument, it stays
            // in.
            if (target.stopsForcedSwitches(target))
                return;
            // For a wild holder, the battle ends with a flee cause instead of a switch.
            if (target.getParticipant().isWild()) {
                user.willTryFlee = true;
                target.bc.endBattle(BattleEndCause.FLEE);
            } else {
                BattleParticipant targetParticipant = target.getParticipant();
                // With no Pokémon left in reserve, the holder stays in without any message.
                if (!targetParticipant.hasMorePokemonReserve())
                    return;
                target.bc.sendToAll("pixelmon.effect.escape", target.getNickname());
                target.setUpSwitchMove();
                if (targetParticipant.isPlayer()) {
                    // The holder waits for the player's choice, as a switching move's user does (SwitchOut.handleSwitch).
                    target.wait = true;
                    NetworkHelper.sendPacket(new EnforcedSwitchTask(
                            target.bc.getPositionOfPokemon(target, targetParticipant),
                            target.nextSwitchIsMove), target.getPlayerOwner());
                } else {
                    // Non-player participants switch at once to the Pokémon their AI picks.
                    target.bc.switchPokemon(target.getPokemonUUID(),
                            target.getBattleAI().getNextSwitch(target), true);
                }
            }
        }
    }
}
