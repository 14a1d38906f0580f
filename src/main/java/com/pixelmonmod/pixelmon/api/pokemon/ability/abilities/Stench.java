/*
 * Halves the spawn multiplier for Pokémon spawns, leaving other spawn types at 1.0, and adds a 10%
 * flinch to the holder's moves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;

import java.util.List;

public class Stench extends AbstractAbility {
    @Override
    public float getMultiplier(AbstractSpawner spawner, SpawnInfo spawnInfo, float sum, float rarity) {
        // The sum and rarity arguments do not affect the result; only the SpawnInfo subtype does.
        return (!(spawnInfo instanceof SpawnInfoPokemon)) ? 1.0f : 0.5f;
    }

    @Override
    public void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        // If any effect in the list is already a Flinch, the method returns early, so the move
        // never carries a second flinch.
        for (EffectBase effect : effects) {
            if (effect instanceof Flinch) {
                return;
            }
        }
        Flinch flinch = new Flinch();
        flinch.setChance(10.0f);
        // The new effect is appended to the caller's list, so it is changed in place.
        effects.add(flinch);
    }
}
