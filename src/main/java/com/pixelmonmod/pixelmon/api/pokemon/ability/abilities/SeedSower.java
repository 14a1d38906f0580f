/*
 * Damage hook that sets Grassy Terrain through the holder when a hit from another Pokémon leaves
 * it standing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;

/** Being hit turns the ground into Grassy Terrain. */
public class SeedSower extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // A self-inflicted hit or a knockout skips the terrain change.
        if (target.isAlive() && user != target) {
            new GrassyTerrain().setTerrain(target);
        }
    }
}
