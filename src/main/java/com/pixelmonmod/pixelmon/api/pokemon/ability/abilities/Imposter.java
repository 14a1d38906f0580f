/*
 * When the holder switches in, transforms it into the opposing Pokémon returned by the battle
 * controller if Transform allows it, announcing the change first.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Transform;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Imposter extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Simulated switches skip the transformation entirely, so trial runs leave the real
        // Pokémon unchanged.
        if (newPokemon.bc.simulateMode) return;
        PixelmonWrapper target = newPokemon.bc.getOppositePokemon(newPokemon);
        if (Transform.canTransformInto(newPokemon, target)) {
            newPokemon.bc.sendToAll("pixelmon.abilities.imposter", newPokemon.getNickname(), target.getNickname());
            Transform.transform(newPokemon, target);
        }
    }

    /**
     * The four capability flags in this class are fixed false for this ability.
     */
    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
