/*
 * Records the battlefield terrain changing, with the old and new terrain and the Pokémon, if any,
 * that caused it.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

public class TerrainChangeAction extends PokemonRelatedBattleAction {
    protected final Terrain newTerrain;
    protected final Terrain oldTerrain;

    /**
     * The argument order is new terrain first, then old terrain.
     */
    public TerrainChangeAction(int turn, PixelmonWrapper pokemon, Terrain newTerrain, Terrain oldTerrain) {
        super(turn, pokemon);
        this.newTerrain = newTerrain;
        this.oldTerrain = oldTerrain;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // There are three cases: old and new terrain give "changed from A to B", old terrain alone
        // gives "changed from A to nothing", and no old terrain gives "is now set to B".
        if (oldTerrain != null) {
            builder.append("Terrain has changed from ").append(oldTerrain.toString());
            if (newTerrain != null) builder.append(" to ").append(newTerrain);
            else builder.append(" to nothing");
        } else builder.append("Terrain is now set to ").append(newTerrain);
        // The causing Pokémon is read from the inherited pokemon field and may be null, in which
        // case the "by" part is left out.
        if(pokemon != null) builder.append(" by ").append(pokemon.getPokemonName());
        return true;
    }
}
