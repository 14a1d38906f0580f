/*
 * In sunlight, multiplies the Attack and Special Defense of the holder and its teammates by 1.5.
 * It also switches Cherrim between the Sunshine and Overcast forms. On entry it runs the same form
 * check that weather changes trigger. The form check re-reads the battle weather instead of using
 * the passed value.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

/** In harsh sunlight the holder and its allies get 1.5x Attack and Special Defense. */
public class FlowerGift extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // This runs the weather handler once on entry, so the form already matches the weather.
        this.onWeatherChange(newPokemon, newPokemon.bc.globalStatusController.getWeather());
    }

    /** Cherrim takes its Sunshine form in harsh sunlight (not under Cloud Nine) and its Overcast form otherwise. */
    @Override
    public void onWeatherChange(PixelmonWrapper pokemon, Weather weather) {
        // Other species and transformed holders keep their form.
        if (!pokemon.getSpecies().is(PixelmonSpecies.CHERRIM) || pokemon.hasStatus(StatusType.Transformed)) {
            return;
        }
        // Any weather that is not Sunny, including none, selects Overcast.
        String form = pokemon.bc.globalStatusController.getWeather() instanceof Sunny ? "sunshine" : "overcast";
        // The form is set only when it differs, ignoring case.
        if (!pokemon.getForm().getName().equalsIgnoreCase(form)) {
            pokemon.setForm(form);
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The null check covers a holder that is not in a battle.
        if (user.bc != null && user.bc.globalStatusController.getWeather() instanceof Sunny) {
            // The compound assignment truncates back to int: 101 becomes 151.5, then 151.
            stats[BattleStatsType.ATTACK.getStatIndex()] *= 1.5;
            stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    public int[] modifyStatsOther(PixelmonWrapper holder, PixelmonWrapper user, int[] stats) {
        // Only teammates of the holder are boosted, through the same sunlight check.
        return holder.isSameTeam(user) ? this.modifyStats(user, stats) : stats;
    }
}
