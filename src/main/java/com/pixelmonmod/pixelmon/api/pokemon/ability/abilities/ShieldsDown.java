/*
 * Two jobs share the meteor test: a status gate that refuses primary statuses and Yawn while the
 * holder is in a meteor form, and a form check, run on entry and on each repeated effect, that
 * swaps meteor and core in Minior's form name around half HP. Transformed Pokémon are left out of
 * both. The ability cannot be ignored, swapped or disabled.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** Above half HP Minior is in Meteor Form and cannot get a primary status; at half HP or less it changes to Core Form. */
public class ShieldsDown extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Reads as (non-primary and not Yawn) or not meteor, so outside a meteor form every status
        // is allowed.
        return !status.isPrimaryStatus() && status != StatusType.Yawn || !isMeteor(pokemon);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.shieldsdown", pokemon.getNickname());
    }

    private static boolean isMeteor(PixelmonWrapper pokemon) {
        return !pokemon.hasStatus(StatusType.Transformed) && pokemon.getForm().getName().toLowerCase().contains("meteor");
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        this.checkForm(newPokemon);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        this.checkForm(pokemon);
    }

    private void checkForm(PixelmonWrapper pokemon) {
        if (pokemon.hasStatus(StatusType.Transformed) || !pokemon.getSpecies().is(PixelmonSpecies.MINIOR)) {
            return;
        }
        // Integer half: with max HP 61 the threshold is 30, so 30 HP or less turns to core.
        boolean low = pokemon.getHealth() <= pokemon.getMaxHealth() / 2;
        String form = pokemon.getForm().getName().toLowerCase();
        if (low && form.contains("meteor")) {
            // Only the matching part of the lowercased name changes, so the rest of the form name
            // is kept.
            pokemon.setForm(form.replace("meteor", "core"));
            pokemon.bc.sendToAll("pixelmon.abilities.shieldsdownoff", pokemon.getNickname());
        } else if (!low && form.contains("core")) {
            pokemon.setForm(form.replace("core", "meteor"));
            pokemon.bc.sendToAll("pixelmon.abilities.shieldsdownon", pokemon.getNickname());
        }
    }

    @Override
    public boolean canBeIgnored() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }
}
