/*
 * Switches an Aegislash between forms as it acts. Damaging moves turn the shield form into the
 * blade form, King's Shield turns the blade form back into the shield form, and leaving the field
 * resets the blade form to the shield form. The remaining overrides all return false, which keeps
 * the ability out of role-play, receiving, entrainment, tracing, swapping and disabling, and makes
 * it not work on transformed Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class StanceChange extends AbstractAbility {
    @Override
    public void startMove(PixelmonWrapper pokemon) {
        // Other species and temporary attacks make no change to the form.
        if (!pokemon.getSpecies().is(PixelmonSpecies.AEGISLASH) || pokemon.isTempAttack) {
            return;
        }
        Attack a = pokemon.attack;
        // A move counts as damaging if Attack.dealsDamage says so, or if it is a Z-move whose
        // category is not STATUS. The form check makes a blade-form Pokémon using a damaging move
        // do nothing.
        if ((Attack.dealsDamage(a) || (a.isZ && !a.getAttackCategory().equals(AttackCategory.STATUS))) && pokemon.getForm().isForm("shield")) {
            pokemon.setForm("blade");
            pokemon.bc.sendToAll("pixelmon.abilities.stancechange.blade", pokemon.getNickname());
        } else if (a.isAttack(AttackRegistry.KINGS_SHIELD) && pokemon.getForm().isForm("blade")) {
            pokemon.setForm("shield");
            // After returning to the shield form, bc.modifyStats is called for this Pokémon before
            // the announcement.
            pokemon.bc.modifyStats(pokemon);
            pokemon.bc.sendToAll("pixelmon.abilities.stancechange.shield", pokemon.getNickname());
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        // Resets the form without any message, so the next switch-in starts from the shield form.
        if (oldPokemon.getSpecies().is(PixelmonSpecies.AEGISLASH) && oldPokemon.getForm().isForm("blade")) {
            oldPokemon.setForm("shield");
        }
    }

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

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }

    @Override
    public boolean worksWithTransformedPokemon() {
        return false;
    }
}
