package com.pixelmonmod.api.client.screen.util;

/**
 * The three axes of a screen vector; each gives its unit direction through dx, dy and dz.
 */
public enum Axis {
    X(1, 0, 0),
    Y(0, 1, 0),
    Z(0, 0, 1);

    /** Every axis, for whole-vector distance measures. */
    public static final Axis[] ALL = values();
    /** The two screen-plane axes. */
    public static final Axis[] PLANE = {X, Y};

    private final double dx;
    private final double dy;
    private final double dz;

    Axis(double dx, double dy, double dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public double dx() {
        return this.dx;
    }

    public double dy() {
        return this.dy;
    }

    public double dz() {
        return this.dz;
    }
}
