/*
 * Tracks which party member the holder is disguised as. On switch-in it stores the Pokémon of the
 * last living member of the holder's team party, unless that member is the holder itself. Damage
 * or switching out clears it, and only the first clearing by damage announces the break. The field
 * is public and nullable, and null means no disguise.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/** The holder appears as the last Pokémon of its party until it is hit by a damaging move. */
public class Illusion extends AbstractAbility {

    @Nullable
    public transient Pokemon disguisedPokemon;

    /**
     * A fresh instance per holder keeps each holder's disguise separate.
     */
    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Reset first, so a holder that finds no other living member enters with no disguise.
        this.disguisedPokemon = null;
        PixelmonWrapper last = null;
        // The loop keeps overwriting last, so it ends on the final living, non-null entry.
        for (PixelmonWrapper pw : newPokemon.bc.getTeamPartyPokemon(newPokemon.getParticipant())) {
            if (pw != null && pw.isAlive()) {
                last = pw;
            }
        }
        // When the holder is the last living member it cannot disguise as itself.
        if (last != null && last != newPokemon) {
            this.disguisedPokemon = last.getPokemon();
        }
    }

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Any damage breaks it, and the message is sent only once because the field is null
        // afterwards.
        if (this.disguisedPokemon != null) {
            this.disguisedPokemon = null;
            target.bc.sendToAll("pixelmon.abilities.illusion", target.getNickname());
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.disguisedPokemon = null;
    }

    /**
     * Neither copying by Role Play nor Trace can take this ability.
     */
    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }
}
