/*
 * Announces the aura on entry and scales the power of every Dark move, whoever uses it, through
 * the hook that applies to other Pokémon's attacks.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Dark moves of every Pokémon have 4/3 power (3/4 with Aura Break on the field). */
public class DarkAura extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This only sends the message; the power change itself happens on each attack.
        newPokemon.bc.sendToAll("pixelmon.abilities.darkaura", newPokemon.getNickname());
    }

    @Override
    public int[] modifyPowerAndAccuracyOther(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Non-Dark moves get their power and accuracy back unchanged, in a new array.
        if (attack.getType() != Element.DARK) {
            return new int[]{power, accuracy};
        }
        // Multiplying before dividing limits integer loss: power 80 becomes 320 / 3 = 106, or 240
        // / 4 = 60 if any Pokémon in the battle has Aura Break.
        return new int[]{user.bc.getAbilityIfPresent(AuraBreak.class).isPresent() ? power * 3 / 4 : power * 4 / 3, accuracy};
    }
}
