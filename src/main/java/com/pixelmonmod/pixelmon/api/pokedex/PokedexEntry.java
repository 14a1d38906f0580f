/*
 * Immutable record of one species' dex number, name, weight and height, with a padded number for
 * display.
 */
package com.pixelmonmod.pixelmon.api.pokedex;

/**
 * One species in the Pokédex: its number, name, weight (kg) and height (m).
 */
public class PokedexEntry {
    private final int natPokedexNum;
    private final String name;
    private final float weight;
    private final float height;

    public PokedexEntry(int natPokedexNum, String name, float weight, float height) {
        this.natPokedexNum = natPokedexNum;
        this.name = name;
        this.weight = weight;
        this.height = height;
    }

    public int getNatPokedexNum() {
        return this.natPokedexNum;
    }

    public String getName() {
        return this.name;
    }

    public float getWeight() {
        return this.weight;
    }

    public float getHeight() {
        return this.height;
    }

    public String getPokedexDisplayNumber() {
        // Pads to at least three digits, so 25 gives "025", while 1000 stays "1000".
        return String.format("%03d", this.natPokedexNum);
    }

    @Override
    public String toString() {
        // Combines the padded number and the name, for example "025" followed by a space and the
        // name.
        return this.getPokedexDisplayNumber() + " " + this.name;
    }
}
