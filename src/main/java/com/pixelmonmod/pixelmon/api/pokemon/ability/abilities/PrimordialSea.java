/*
 * Keeps heavy rain on the field while a holder is active. Entering adds an extreme Rainy status.
 * Leaving, losing the ability or fainting all go through endWeather, which clears the rain only
 * when no other active holder remains. While that rain is up, allowsAttack stops damaging Fire
 * moves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Sets heavy rain (Fire moves fail) while the holder is on the field. */
public class PrimordialSea extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Weather current = newPokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // Heavy rain already in place is left as it is, so a second holder entering neither adds a
        // duplicate status nor announces again.
        if (current == null || current.type != StatusType.Rainy || !current.extreme) {
            newPokemon.bc.globalStatusController.addGlobalStatus(new Rainy(-1, true));
            newPokemon.bc.sendToAll("pixelmon.abilities.primordialsea", newPokemon.getNickname());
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
        // Ordinary rain, other weather or no weather is left untouched.
        if (current == null || current.type != StatusType.Rainy || !current.extreme) {
            return;
        }
        for (PixelmonWrapper other : pokemon.bc.getActiveUnfaintedPokemon()) {
            // Another unfainted holder on the field keeps the rain going.
            if (other != pokemon && other.getBattleAbility() instanceof PrimordialSea) {
                return;
            }
        }
        // Removes the exact status instance read above.
        pokemon.bc.globalStatusController.removeGlobalStatus(current);
        pokemon.bc.sendToAll("pixelmon.abilities.primordialseaend");
    }

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        Weather weather = pokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // Status Fire moves are not blocked. The check reads only the field weather, not which
        // Pokémon holds the ability.
        if (attack.getType() == Element.FIRE && Attack.dealsDamage(attack) && weather != null && weather.type == StatusType.Rainy && weather.extreme) {
            user.bc.sendToAll("pixelmon.abilities.primordialseafail", user.getNickname());
            return false;
        }
        return true;
    }
}
