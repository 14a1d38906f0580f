/*
 * Stores one fixed RGB triple per plate, set once in the constructor and read back one channel at
 * a time through three getters. Nothing else computes or changes these values.
 */
package com.pixelmonmod.pixelmon.enums;

/**
 * The Arceus plates, each with the colour its glow is drawn in (0 to 1 per channel).
 */
public enum EnumPlate {
    FLAME(1.0F, 0.4F, 0.1F),
    SPLASH(0.2F, 0.5F, 1.0F),
    ZAP(1.0F, 0.9F, 0.2F),
    MEADOW(0.4F, 0.8F, 0.3F),
    ICICLE(0.6F, 0.9F, 0.9F),
    FIST(0.8F, 0.2F, 0.2F),
    TOXIC(0.6F, 0.2F, 0.6F),
    EARTH(0.9F, 0.7F, 0.4F),
    SKY(0.6F, 0.6F, 1.0F),
    MIND(1.0F, 0.3F, 0.5F),
    INSECT(0.6F, 0.7F, 0.1F),
    STONE(0.7F, 0.6F, 0.2F),
    SPOOKY(0.4F, 0.3F, 0.6F),
    DRACO(0.4F, 0.2F, 1.0F),
    DREAD(0.4F, 0.3F, 0.3F),
    IRON(0.7F, 0.7F, 0.8F),
    PIXIE(0.9F, 0.5F, 0.7F);

    private final float red;
    private final float green;
    private final float blue;

    /**
     * The values are stored as given, with no clamping, so a constant outside 0 to 1 would pass
     * through unchanged.
     */
    EnumPlate(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }
}
