package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/**
 * <p>Activates this Pokémon's paradox boost while non-extreme sunny weather is active, and deactivates it otherwise.</p>
 */
public class Protosynthesis extends ParadoxBoostAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Weather weather = newPokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // The weather check ignores abilities, and extreme sun does not activate the boost.
        if (weather != null && weather.type == StatusType.Sunny && !weather.extreme) {
            // If the Pokémon entered the battle during non-extreme sunlight, activate.
            super.activateViaAbility(newPokemon);
        }
    }

    @Override
    public void onWeatherChange(PixelmonWrapper user, Weather weather) {
        // Any other weather, or none at all, deactivates the boost, so switching sun off also ends
        // it.
        if (weather != null && weather.type == StatusType.Sunny && !weather.extreme) {
            // If the weather is non-extreme sunlight, we activate.
            super.activateViaAbility(user);
        } else {
            // If not, we don't activate, and if we were active, we deactivate.
            super.deactivate(user);
        }
    }
}
