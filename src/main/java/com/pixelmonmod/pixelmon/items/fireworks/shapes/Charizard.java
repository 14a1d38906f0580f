/*
 * Firework shape with id 6: a closed, left-right mirrored outline of 13 points at size 0.5, one
 * color, one fade color, a trail and no flicker.
 */
package com.pixelmonmod.pixelmon.items.fireworks.shapes;

import com.pixelmonmod.pixelmon.items.fireworks.PixelmonFireworkShape;

/**
 * A Charizard outline: body with two spread wings.
 */
public class Charizard implements PixelmonFireworkShape {

    @Override
    public String getName() {
        return "charizard";
    }

    @Override
    public int getID() {
        return 6;
    }

    @Override
    public double getSize() {
        return 0.5D;
    }

    @Override
    public double[][] getCoords() {
        // The last point repeats the first, (0, 1), to close the outline; each point at positive x
        // has its mirror at negative x, and all lie within -1 to 1 across and -0.8 to 1 up.
        return new double[][] {{0.0D, 1.0D}, {0.2D, 0.6D}, {1.0D, 0.9D}, {0.7D, 0.2D}, {0.3D, 0.0D},
                {0.3D, -0.8D}, {0.0D, -0.6D}, {-0.3D, -0.8D}, {-0.3D, 0.0D}, {-0.7D, 0.2D}, {-1.0D, 0.9D},
                {-0.2D, 0.6D}, {0.0D, 1.0D}};
    }

    @Override
    public int[] getColors() {
        return new int[] {0xF08030};
    }

    @Override
    public int[] getFadeColors() {
        return new int[] {0xF8D030};
    }

    @Override
    public boolean hasTrail() {
        return true;
    }

    @Override
    public boolean isFlickering() {
        return false;
    }
}
