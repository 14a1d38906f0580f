package com.pixelmonmod.pixelmon.api.pokemon.species.palette;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.Set;

/**
 * A palette name and every species that has a palette of that name.
 */
public class Palette {

    private final String name;
    private final Set<Species> species;

    public Palette(String name, Set<Species> species) {
        this.name = name;
        // The given set itself is stored and returned, not a copy, so changes to it show here.
        this.species = species;
    }

    public String getName() {
        return this.name;
    }

    public Set<Species> getSpecies() {
        return this.species;
    }
}
