/*
 * Ties the inherited boost to the field: on entry it activates only if Electric Terrain is already
 * up, and on each terrain change it activates for Electric Terrain and deactivates for any other.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

/** On Electric Terrain (or with Booster Energy) the holder's highest stat is boosted. */
public class QuarkDrive extends ParadoxBoostAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (newPokemon.bc.globalStatusController.getTerrain() instanceof ElectricTerrain) {
            super.activateViaAbility(newPokemon);
        }
    }

    @Override
    public void onTerrainChange(PixelmonWrapper pokemon, Terrain terrain) {
        if (terrain instanceof ElectricTerrain) {
            super.activateViaAbility(pokemon);
        } else {
            // A null terrain also fails the instanceof test, so clearing the terrain deactivates
            // as well.
            super.deactivate(pokemon);
        }
    }
}
