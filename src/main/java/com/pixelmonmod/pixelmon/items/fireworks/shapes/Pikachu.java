/*
 * Describes a firework burst shape purely through fixed return values: a name, id 5, a size
 * factor, one closed outline of 2D points, one burst colour and one fade colour, with trail and
 * flicker both off.
 */
package com.pixelmonmod.pixelmon.items.fireworks.shapes;

import com.pixelmonmod.pixelmon.items.fireworks.PixelmonFireworkShape;

/**
 * A Pikachu head outline: round face with two long ears.
 */
public class Pikachu implements PixelmonFireworkShape {

    @Override
    public String getName() {
        return "pikachu";
    }

    @Override
    public int getID() {
        return 5;
    }

    @Override
    public double getSize() {
        return 0.5D;
    }

    @Override
    public double[][] getCoords() {
        // Thirteen points in drawing order, and the last repeats the first, (0, -0.6), so the
        // outline closes. Every point with x > 0 has a mirror at -x. The ear tips at (±0.9, 1.0)
        // rise above the face's widest points at (±0.6, 0).
        return new double[][] {{0.0D, -0.6D}, {0.45D, -0.45D}, {0.6D, 0.0D}, {0.45D, 0.35D}, {0.9D, 1.0D},
                {0.25D, 0.5D}, {0.0D, 0.55D}, {-0.25D, 0.5D}, {-0.9D, 1.0D}, {-0.45D, 0.35D}, {-0.6D, 0.0D},
                {-0.45D, -0.45D}, {0.0D, -0.6D}};
    }

    @Override
    public int[] getColors() {
        return new int[] {0xF8D030};
    }

    @Override
    public int[] getFadeColors() {
        return new int[] {0xE03020};
    }

    @Override
    public boolean hasTrail() {
        return false;
    }

    @Override
    public boolean isFlickering() {
        return false;
    }
}
