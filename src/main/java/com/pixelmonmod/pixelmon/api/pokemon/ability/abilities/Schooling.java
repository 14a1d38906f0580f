/*
 * Form check for Wishiwashi, run on entry and on every repeated effect, that switches between
 * school and base form when level and HP call for the other one. Other species and transformed
 * Pokémon are skipped, and it acts only on a mismatch, so repeated calls with no change do
 * nothing.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** With more than a quarter of its HP (and at level 20 or more) Wishiwashi is in School Form. */
public class Schooling extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.check(newPokemon);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        this.check(pokemon);
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    private void check(PixelmonWrapper pokemon) {
        if (!pokemon.getSpecies().is(PixelmonSpecies.WISHIWASHI) || pokemon.hasStatus(StatusType.Transformed)) {
            return;
        }
        // Integer quarter: with max HP 70 the threshold is 17, so 18 HP or more keeps the school
        // form.
        boolean school = pokemon.getPokemonLevelNum() >= 20 && pokemon.getHealth() > pokemon.getMaxHealth() / 4;
        boolean isSchool = pokemon.getForm().getName().equalsIgnoreCase("school");
        if (school != isSchool) {
            // An empty name selects the base form; recalculate follows so the battle stats match
            // the new form.
            pokemon.setForm(school ? "school" : "");
            pokemon.getBattleStats().recalculate();
            pokemon.bc.sendToAll(school ? "pixelmon.abilities.schooling" : "pixelmon.abilities.schoolingend", pokemon.getNickname());
        }
    }
}
