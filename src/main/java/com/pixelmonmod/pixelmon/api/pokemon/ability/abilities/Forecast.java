/*
 * Changes Castform's form and temporary type to match the weather: sun gives Fire, rain gives
 * Water, and hail or snow gives Ice. On entry it runs the same handler with the current weather.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Castform changes form (and type) with the weather. */
public class Forecast extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This uses the current battle weather on entry, so the form is right from the start.
        this.onWeatherChange(newPokemon, newPokemon.bc.globalStatusController.getWeather());
    }

    @Override
    public void onWeatherChange(PixelmonWrapper pokemon, Weather weather) {
        // Only an untransformed Castform changes.
        if (!pokemon.getSpecies().is(PixelmonSpecies.CASTFORM) || pokemon.hasStatus(StatusType.Transformed)) {
            return;
        }
        // Any other weather, including none, takes the last branch; the form name and the type
        // below are chosen by the same tests, so they match.
        String form = weather instanceof Sunny ? "sun" : weather instanceof Rainy ? "rain" : weather instanceof Hail || weather instanceof Snow ? "ice" : "";
        Element type = weather instanceof Sunny ? Element.FIRE : weather instanceof Rainy ? Element.WATER : weather instanceof Hail || weather instanceof Snow ? Element.ICE : Element.NORMAL;
        // The ignore-case comparison stops a repeated message when the weather changes without
        // needing a new form.
        if (!pokemon.getForm().getName().equalsIgnoreCase(form)) {
            pokemon.setForm(form);
            pokemon.setTempType(type);
            pokemon.bc.sendToAll("pixelmon.abilities.forecast", pokemon.getNickname());
        }
    }
}
