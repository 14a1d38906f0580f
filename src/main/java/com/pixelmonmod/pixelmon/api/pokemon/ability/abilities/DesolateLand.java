/*
 * Keeps extremely harsh sunlight up while a holder is on the field and blocks Water moves while it
 * lasts. On entry it adds a Sunny global status unless an extreme one is already there. Switching
 * out, losing the ability and fainting go through endWeather, which removes the sun only when no
 * other active, unfainted Pokémon has DesolateLand. allowsAttack checks the weather, not just the
 * holder's presence. So a Water move fails whenever extreme sun is active.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** Sets extremely harsh sunlight (Water moves fail) while the holder is on the field. */
public class DesolateLand extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // The weather lookup ignores abilities, so extreme sun is still found while weather
        // effects are suppressed.
        Weather current = newPokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        // Any weather that is not extreme sun, including none, is replaced; existing extreme sun
        // is left alone, so a second holder does not announce it again.
        if (current == null || current.type != StatusType.Sunny || !current.extreme) {
            // The constructor arguments are passed as they stand; the checks in this class only
            // test the type and the extreme flag of the result.
            newPokemon.bc.globalStatusController.addGlobalStatus(new Sunny(-1, true));
            newPokemon.bc.sendToAll("pixelmon.abilities.desolateland", newPokemon.getNickname());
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
        // Nothing is removed when extreme sun is no longer the active weather.
        if (current == null || current.type != StatusType.Sunny || !current.extreme) {
            return;
        }
        // The departing holder is skipped by identity because it may still be listed as active.
        for (PixelmonWrapper other : pokemon.bc.getActiveUnfaintedPokemon()) {
            if (other != pokemon && other.getBattleAbility() instanceof DesolateLand) {
                return;
            }
        }
        // The found status is removed and the end message is broadcast.
        pokemon.bc.globalStatusController.removeGlobalStatus(current);
        pokemon.bc.sendToAll("pixelmon.abilities.desolatelandend");
    }

    @Override
    public boolean allowsAttack(PixelmonWrapper pokemon, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The check uses the weather alone, so a Water move fails under extreme sun whoever set
        // it.
        Weather weather = pokemon.bc.globalStatusController.getWeatherIgnoreAbility();
        if (attack.getType() == Element.WATER && weather != null && weather.type == StatusType.Sunny && weather.extreme) {
            // The failure message names the attacker, and returning false stops the attack.
            user.bc.sendToAll("pixelmon.abilities.desolatelandfail", user.getNickname());
            return false;
        }
        return true;
    }
}
