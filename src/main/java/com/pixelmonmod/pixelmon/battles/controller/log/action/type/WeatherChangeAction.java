/*
 * Logs a weather change, naming the old and new weather and, when present, the Pokemon linked to
 * it. Unlike the turn entries, it keeps the weather objects passed in without copying them, so
 * appendLog prints their toString at the time the log is written.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;

public class WeatherChangeAction extends PokemonRelatedBattleAction
{

    protected final GlobalStatusBase newWeather;
    protected final GlobalStatusBase oldWeather;

    public WeatherChangeAction(final int turn, final PixelmonWrapper pokemon, final GlobalStatusBase newWeather, final GlobalStatusBase oldWeather)
    {
        super(turn, pokemon);
        this.newWeather = newWeather;
        this.oldWeather = oldWeather;
    }

    @Override
    public boolean appendLog(StringBuilder builder)
    {
        // With an old weather the text describes a transition, and a null new weather is written
        // as "to nothing". With no old weather, only the new one is stated.
        if (this.oldWeather != null)
        {
            builder.append("Weather has changed from ").append(this.oldWeather.toString());
            if (this.newWeather != null)
            {
                builder.append(" to ").append(this.newWeather);
            }
            else
            {
                builder.append(" to nothing");
            }
        }
        else
        {
            builder.append("Weather is now set to ").append(this.newWeather);
        }

        // When pokemon is null, the " by <name>" suffix is left out.
        if (this.pokemon != null)
        {
            builder.append(" by ").append(this.pokemon.getPokemonName());
        }
        // Always returns true, as the other entries do.
        return true;
    }
}
