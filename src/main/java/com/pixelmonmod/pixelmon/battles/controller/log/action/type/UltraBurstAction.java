/*
 * Logs that a Pokemon has ultra burst by writing its name followed by " has ultra burst", with no
 * trailing line separator.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class UltraBurstAction extends PokemonRelatedBattleAction
{

    public UltraBurstAction(final int turn, final PixelmonWrapper pokemon)
    {
        super(turn, pokemon);
    }

    @Override
    public boolean appendLog(StringBuilder builder)
    {
        // getPokemon() is used without a null check, so this entry needs a Pokemon, unlike the
        // weather-change entry.
        builder.append(this.getPokemon().getPokemonName()).append(" has ultra burst");
        return true;
    }
}
