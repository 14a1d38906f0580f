package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

/**
 * Pokerus strains. Each strain stays infectious for a different number of days (A one day up to D
 * four days); after that the Pokemon is cured but keeps the doubled EV gain.
 */
public enum PokerusStrain {
    /**
     * Must stay first: getRandomType skips index 0 so it never returns this.
     */
    UNINFECTED(0),
    A(1),
    B(2),
    C(3),
    D(4);

    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * How long the strain can spread, in seconds.
     */
    public final int duration;

    PokerusStrain(int days) {
        // Stored in seconds, so D lasts 4 * 86400 = 345600.
        this.duration = days * SECONDS_PER_DAY;
    }

    /**
     * @return one of the infecting strains, never UNINFECTED
     */
    public static PokerusStrain getRandomType() {
        PokerusStrain[] values = values();
        return values[RandomHelper.getRandomNumberBetween(1, values.length - 1)];
    }
}
