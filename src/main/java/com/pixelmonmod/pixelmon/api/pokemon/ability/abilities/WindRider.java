/*
 * Absorbs wind moves aimed at the holder and raises its Attack by one stage instead of letting
 * them hit. It also grants one Attack stage when Tailwind is added, or when it is already present
 * on switch-in.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;

public class WindRider extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (!attack.getMove().getFlags().wind) {
            // Non-wind moves are allowed through untouched.
            return true;
        }
        // Tailwind and Sandstorm carry the wind flag but are still allowed, so they are neither
        // absorbed nor rewarded here; Tailwind is rewarded through onStatusAdded instead.
        if (attack.getMove().isAttack(AttackRegistry.TAILWIND, AttackRegistry.SANDSTORM)) {
            return true;
        }
        // Returning false after the boost cancels the move, so it has no other effect on the
        // holder.
        pokemon.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, pokemon, false);
        return false;
    }

    @Override
    public void onStatusAdded(StatusBase status, PixelmonWrapper user, PixelmonWrapper opponent) {
        if (status instanceof Tailwind) {
            // Each added Tailwind status gives one more Attack stage.
            user.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, user, false);
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Coming in to a side that already has Tailwind also grants the Attack stage.
        if (newPokemon.hasStatus(StatusType.Tailwind)) {
            newPokemon.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, newPokemon, false);
        }
    }

    @Override
    public boolean canBeIgnored() {
        // True lets ability-ignoring effects bypass the absorb.
        return true;
    }
}
