package com.pixelmonmod.pixelmon.api.pokemon.species.parameters.flying;

/**
 * How a flying form flies in the world: the height range it keeps above the ground, its speed
 * and how often it beats its wings (in ticks).
 */
public class FlyingParameters {

    private final int flyHeightMin;
    private final int flyHeightMax;
    private final float flySpeedModifier;
    private final int flapRate;

    /**
     * Every value is fixed here and stored as given, with no range checks.
     */
    public FlyingParameters(int flyHeightMin, int flyHeightMax, float flySpeedModifier, int flapRate) {
        this.flyHeightMin = flyHeightMin;
        this.flyHeightMax = flyHeightMax;
        this.flySpeedModifier = flySpeedModifier;
        this.flapRate = flapRate;
    }

    public int getFlyHeightMin() {
        return this.flyHeightMin;
    }

    public int getFlyHeightMax() {
        return this.flyHeightMax;
    }

    public float getFlySpeedModifier() {
        return this.flySpeedModifier;
    }

    public int getFlapRate() {
        return this.flapRate;
    }
}
