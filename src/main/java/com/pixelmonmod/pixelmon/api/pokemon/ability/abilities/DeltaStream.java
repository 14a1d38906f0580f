/*
 * Adds a MysteriousAirCurrent global status when the holder enters, unless an extreme one is
 * already active. Switching out, losing the ability and fainting all lead to endWeather.
 * endWeather removes the status only if no other active, unfainted Pokémon still has DeltaStream.
 * Several holders can therefore share one current, and it lasts until the last of them leaves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Sets strong winds while the holder is on the field: moves are not super effective on Flying types. */
public class DeltaStream extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This reads the weather with ability effects ignored, so it finds the current even while
        // another ability suppresses weather.
        Weather current = newPokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // If an extreme current already exists, no second status and no second message are added.
        if (current == null || current.type != StatusType.MysteriousAirCurrent || !current.extreme) {
            newPokemon.bc.globalStatusController.addGlobalStatus(new MysteriousAirCurrent());
            newPokemon.bc.sendToAll("pixelmon.abilities.deltastream", newPokemon.getNickname());
        }
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.endWeather(oldPokemon);
    }

    @Override
    public void onAbilityLost(PixelmonWrapper pokemon) {
        this.endWeather(pokemon);
    }

    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        this.endWeather(pokemon);
    }

    /** The weather ends when no other Pokémon on the field keeps it up. */
    private void endWeather(PixelmonWrapper pokemon) {
        Weather current = pokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // If other weather has since replaced the current, there is nothing for this ability to
        // remove.
        if (current == null || current.type != StatusType.MysteriousAirCurrent || !current.extreme) {
            return;
        }
        // The leaving holder may still be in this list, so it is excluded by identity; any other
        // holder keeps the weather alive.
        for (PixelmonWrapper other : pokemon.bc.getActiveUnfaintedPokemon()) {
            if (other != pokemon && other.getBattleAbility() instanceof DeltaStream) {
                return;
            }
        }
        // The exact status object found above is removed, then the end message is broadcast.
        pokemon.bc.globalStatusController.removeGlobalStatus(current);
        pokemon.bc.sendToAll("pixelmon.abilities.deltastreamend");
    }
}
