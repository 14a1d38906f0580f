package com.pixelmonmod.pixelmon.api.pokemon.species.parameters.swimming;

/**
 * How a swimming form moves in water.
 */
public class SwimmingParameters {

    private final float swimSpeed;

    /**
     * The speed is fixed here and stored as given, with no range check.
     */
    public SwimmingParameters(float swimSpeed) {
        this.swimSpeed = swimSpeed;
    }

    public float getSwimSpeed() {
        return this.swimSpeed;
    }
}
