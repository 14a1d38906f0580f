package com.pixelmonmod.pixelmon.items.fireworks;

/**
 * Describes a firework shape: name, ID, size, a 2D coordinate array, colours, fade colours, trail
 * and flicker flags.
 */
public interface PixelmonFireworkShape {

    public String getName();

    public int getID();

    public double getSize();

    public double[][] getCoords();

    public int[] getColors();

    public int[] getFadeColors();

    public boolean hasTrail();

    public boolean isFlickering();

}
