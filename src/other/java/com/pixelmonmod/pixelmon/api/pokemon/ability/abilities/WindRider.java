/*
 * Makes its holder refuse wind moves, found by attack name in a fixed set, and gain one Attack
 * stage in their place. When onStatusAdded reports a Tailwind status, user also gains one Attack
 * stage. From allowsIncomingAttack, false blocks the move and true lets it through.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;

import java.util.Set;

public class WindRider extends AbstractAbility {

    /**
     * Matching is by exact attack name, so a move left out here or spelled differently is not
     * treated as a wind move.
     */
    private Set<String> WIND_ATTACKS = Sets.newHashSet("Air Cutter", "Bleakwind Storm", "Blizzard", "Fairy Wind",
            "Gust", "Heat Wave", "Hurricane", "Icy Wind", "Petal Blizzard", "Sandsear Storm", "Sandstorm",
            "Springtide Storm", "Tailwind", "Twister", "Whirlwind", "Wildbolt Storm");

    // Wind Rider trigger
    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        // If the move is a wind move, block it and boost attack
        if (WIND_ATTACKS.contains(attack.getMove().getAttackName())) {
            // The stage is raised before the move is refused, so the boost happens even though the
            // hit never lands.
            pokemon.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, pokemon, false);
            return false;
        } 

        // Every move not in the set goes through unchanged.
        return true;
    }

    // Wind Rider trigger from Tailwind
    @Override
    public void onStatusAdded(StatusBase status, PixelmonWrapper user, PixelmonWrapper opponent) {
        // Any other status type leaves the stats as they are.
        if (status instanceof Tailwind) {
            // increase the user's attack stat
            user.getBattleStats().increaseStat(1, BattleStatsType.ATTACK, user, false);
        }
    }
}
