/*
 * Multiplies the Speed stat by 1.5 while the Pokémon has a non-volatile status. It also sets the
 * spawn multiplier for Pokémon spawns to 0.5.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Ability to increase speed if afflicted
 */
public class QuickFeet extends AbstractAbility {

    // Halves the spawn multiplier for Pokémon spawns.
    @Override
    public float getMultiplier(AbstractSpawner spawner, SpawnInfo spawnInfo, float sum, float rarity) {
        // Spawn info that is not for a Pokémon leaves the multiplier at 1.
        if (!(spawnInfo instanceof SpawnInfoPokemon)) return 1F;
        return 0.5F;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.hasNonVolatileStatus()) {
            int statIndex = BattleStatsType.SPEED.getStatIndex();
            // The array is changed in place and then returned. The cast truncates: a Speed of 101
            // becomes 151.5, then 151.
            stats[statIndex] = (int) (stats[statIndex] * 1.5);
        }
        return stats;
    }
}
