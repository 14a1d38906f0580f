package com.pixelmonmod.pixelmon.storage.playerData;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import javax.annotation.Nullable;

/**
 * The chain of captures of one species in a row. Defeating a Pokémon of the species being chained
 * gives more experience the longer the chain is.
 */
public class CaptureCombo {

    @Nullable
    private Species currentSpecies = null;
    private int currentCombo = 0;

    @Nullable
    public Species getCurrentSpecies() {
        return this.currentSpecies;
    }

    public int getCurrentCombo() {
        return this.currentCombo;
    }

    /**
     * A capture of the chained species makes the chain longer; any other species starts a new
     * chain.
     */
    public void onCapture(Species species) {
        if (this.currentSpecies != null && this.currentSpecies.is(species)) {
            this.currentCombo++;
        } else {
            this.currentSpecies = species;
            this.currentCombo = 1;
        }
    }

    public void clearCombo() {
        this.currentSpecies = null;
        this.currentCombo = 0;
    }

    /**
     * The experience multiplier for defeating a Pokémon of the chained species: 1.1 up to a chain
     * of 4, 1.2 up to 10, 1.3 up to 20, 1.5 above.
     */
    public float getExpBouns() {
        if (this.currentCombo <= 0) {
            return this.getBaseExpBonus();
        } else if (this.currentCombo <= 4) {
            return 1.1F;
        } else if (this.currentCombo <= 10) {
            return 1.2F;
        } else if (this.currentCombo <= 20) {
            return 1.3F;
        }
        return 1.5F;
    }

    /**
     * The multiplier for any other Pokémon.
     */
    public float getBaseExpBonus() {
        return 1.0F;
    }
}
