/*
 * Damage hook that sets sandstorm weather through the holder when another Pokémon's hit leaves it
 * standing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

/** Being hit whips up a sandstorm. */
public class SandSpit extends AbstractAbility {

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Self-inflicted damage and a knockout both skip the weather change.
        if (target.isAlive() && user != target) {
            new Sandstorm().setWeather(target);
        }
    }
}
