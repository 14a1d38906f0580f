/*
 * Blocks primary statuses and stat drops on Grass-type Pokémon, for the holder and its teammates
 * alike. Each teammate hook passes its target to the holder's own check.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Grass-type allies (and the holder if Grass) cannot have their stats lowered or get a primary status from other Pokémon. */
public class FlowerVeil extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // Non-primary statuses, non-Grass Pokémon and statuses the Pokémon gives itself are
        // allowed.
        return !status.isPrimaryStatus() || !pokemon.hasType(Element.GRASS) || user == pokemon;
    }

    @Override
    public boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        // The target, not the holder, is what gets checked for the Grass type.
        return this.allowsStatus(status, target, user);
    }

    @Override
    public boolean allowsStatChange(PixelmonWrapper pokemon, PixelmonWrapper cause, StatsEffect effect) {
        // Rises (amount 0 or more) and effects where getUser() is true always pass; drops are
        // blocked only on Grass types.
        return effect.amount >= 0 || effect.getUser() || !pokemon.hasType(Element.GRASS);
    }

    @Override
    public boolean allowsStatChangeTeammate(PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user, StatsEffect effect) {
        return this.allowsStatChange(target, user, effect);
    }
}
