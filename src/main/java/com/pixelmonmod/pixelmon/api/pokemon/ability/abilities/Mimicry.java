/*
 * Sets the holder's type from the active terrain. Electric, Grassy, Misty and Psychic terrain give
 * Electric, Grass, Fairy and Psychic, and any other terrain object restores the initial type. All
 * the logic is in onTerrainChange; switch-in only forwards a present terrain to it. A type added
 * by other moves is kept beside the terrain type.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

/** The holder's type changes to match the terrain and returns when the terrain ends. */
public class Mimicry extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController.getTerrain();
        // With no terrain at switch-in the type is left alone and no message is shown.
        if (terrain != null) {
            this.onTerrainChange(newPokemon, terrain);
        }
    }

    @Override
    public void onTerrainChange(PixelmonWrapper pokemon, Terrain terrain) {
        // Any terrain class outside these four maps to null.
        Element type = terrain instanceof ElectricTerrain ? Element.ELECTRIC : terrain instanceof GrassyTerrain ? Element.GRASS
                : terrain instanceof MistyTerrain ? Element.FAIRY : terrain instanceof PsychicTerrain ? Element.PSYCHIC : null;
        // A type added by Forest's Curse / Trick-or-Treat stays while a terrain type is taken.
        Element added = pokemon.getAddedType();
        if (type == null) {
            // A null type restores the holder's initial type, dropping any earlier terrain type.
            pokemon.setTempType(pokemon.getInitialType());
        } else {
            pokemon.setTempType(type);
        }
        // The added type is put back only while a terrain type is set and it differs from that
        // type. So Grass added under Grassy Terrain is not duplicated, and on a restore it is not
        // re-added here.
        if (added != null && type != null && added != type) {
            pokemon.addTempType(added);
        }
        // The message is sent in every case, including a restore.
        this.sendActivatedMessage(pokemon);
    }
}
