/*
 * Refuses Poison and PoisonBadly on the holder, and on its allies through the teammate hook, with
 * an announcement. On entry it cures poison across the holder's team, while each repeated-effect
 * call cures only the holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** The holder and its allies cannot be poisoned. */
public class PastelVeil extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        return !(status == StatusType.Poison || status == StatusType.PoisonBadly);
    }

    @Override
    public void allowsStatusMessage(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        pokemon.bc.sendToAll("pixelmon.abilities.pastelveil", pokemon.getNickname());
    }

    @Override
    public boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        // Delegates to allowsStatus with the ally as the Pokémon, so allies are refused the same
        // two statuses.
        return this.allowsStatus(status, target, user);
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        for (PixelmonWrapper pw : newPokemon.getTeamPokemon()) {
            // Covers each Pokémon that getTeamPokemon returns, not just the holder.
            pw.removeStatus(StatusType.Poison, StatusType.PoisonBadly);
        }
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        pokemon.removeStatus(StatusType.Poison, StatusType.PoisonBadly);
    }
}
