package com.pixelmonmod.api.client.screen.util;

import java.awt.Rectangle;

import net.minecraft.core.Position;

/**
 * Maximum bounds of a region given as mins and maxes.
 *
 */
@SuppressWarnings("unused")
public class Bounds {

    private final double[] min = new double[2], max = new double[2];
    private Rectangle rect = new Rectangle();
    private boolean empty;
    private double diagonal, perimeter, area;

    public Bounds() {
        reset();
    }

    /** Returns -1, -1, -1, -1 */
    public static Bounds empty() {
        return new Bounds();
    }

    /** Returns 0, 0, 0, 0 */
    public static Bounds zero() {
        return of(0, 0, 0, 0);
    }

    /** Returns 0, 0, 1, 1 */
    public static Bounds unit() {
        return of(0, 0, 1, 1);
    }

    /** Returns bounds with given xi, yi, xf, yf set. */
    public static Bounds of(double xi, double yi, double xf, double yf) {
        Bounds bounds = new Bounds();
        bounds.set(xi, yi, xf, yf);
        return bounds;
    }

    /** Reset the bounds. */
    public Bounds reset() {
        // -1 marks the empty state; the first push overwrites these values rather than comparing
        // against them.
        max[0] = min[0] = -1;
        max[1] = min[1] = -1;
        empty = true;
        return this;
    }

    /** Set the bounds to the other bounds. */
    public Bounds set(Bounds bounds) {
        return set(bounds.min, bounds.max);
    }

    /** Set the minimum to min and maximum to max. Requires both to have a length of 2. */
    public Bounds set(double[] min, double[] max) {
        if (min.length == 2 && max.length == 2) {
            return set(min[0], min[1], max[0], max[1]);
        }
        throw new IllegalArgumentException("Bounds set arrays of invalid length");
    }

    /** Reset the bounds and push the xi, yi, xf, yf. */
    public Bounds set(double xi, double yi, double xf, double yf) {
        return reset()
                .push(xi, yi)
                .push(xf, yf);
    }

    /** Push a list of vectors through the bounds. */
    public Bounds push(Position... positions) {
        for (Position position : positions) {
            push(position.m_7096_(), position.m_7098_());
        }
        return this;
    }

    /** Push a single x, y pair thorugh the bounds. */
    public Bounds push(double x, double y) {
        // On the first push the point seeds both min and max, so -1 never leaks into the result.
        if (empty) { // go to x, y on first.
            min[0] = max[0] = x;
            min[1] = max[1] = y;
        }
        if (x < min[0]) {
            min[0] = x;
        }
        if (x > max[0]) {
            max[0] = x;
        }
        if (y < min[1]) {
            min[1] = y;
        }
        if (y > max[1]) {
            max[1] = y;
        }
        empty = false;
        recalculate();
        return this;
    }

    /** Add minima and maxima of other to bounds and recalculate. */
    public Bounds add(Bounds other) {
        // Adds min to min and max to max component-wise; this is not a union, and it clears the
        // empty flag even when both inputs are empty.
        min[0] += other.min[0];
        max[0] += other.max[0];

        min[1] += other.min[1];
        max[1] += other.max[1];

        empty = false;
        recalculate();
        return this;
    }

    /** Get minimal x component */
    public double minX() {
        return min[0];
    }

    /** Get minimal y component */
    public double minY() {
        return min[1];
    }

    /** Get maximal x component */
    public double maxX() {
        return max[0];
    }

    /** Get maximal y component */
    public double maxY() {
        return max[1];
    }

    /** Get the range in x. */
    public double x() {
        return maxX() - minX();
    }

    /** Get the range in y. */
    public double y() {
        return maxY() - minY();
    }

    /** Get diagonal euclidean upper bound, or -1 for empty bounds maxima. */
    public double diagonal() {
        return empty ? -1 : diagonal;
    }

    /** Get perimeter upper bound, or -1 for empty bounds maxima. */
    public double perimeter() {
        return empty ? -1 : perimeter;
    }

    /** Get area upper bound, or -1 for empty bounds maxima. */
    public double area() {
        return empty ? -1 : area;
    }

    /** True if the bounds, edges included, contain the x, y pair. */
    public boolean contains(Position vec) {
        return contains(vec.m_7096_(), vec.m_7098_());
    }

    /** True if the bounds, edges included, contain the x, y pair. */
    public boolean contains(double x, double y) {
        return min[0] <= x && min[1] <= y && max[0] >= x && max[1] >= y;
    }

    /** Get a rectangle reference for java operations. */
    public Rectangle rectangle() {
        return rectangle(0);
    }

    /** Get a rectangle reference for java operations, given a side buffer. */
    public Rectangle rectangle(double sideBuffer) {
        // The buffer moves x and y back and adds to width and height only once, so the far edges
        // stay where they were: with buffer 20, a rect at 10,10 of size 50x50 becomes -10,-10 of
        // size 70x70.
        return new Rectangle(
                (int) (rect.x - sideBuffer),
                (int) (rect.y - sideBuffer),
                (int) (rect.width + sideBuffer),
                (int) (rect.height + sideBuffer)
        );
    }

    private void recalculate() {
        double x = max[0] - min[0], y = max[1] - min[1];
        diagonal = Math.sqrt(x * x + y * y);
        perimeter = 2 * x + 2 * y;
        area = x * y;
        // Values are truncated to int, so fractional bounds lose precision in the rectangle.
        rect.setBounds((int) min[0], (int) min[1], (int) x, (int) y);
    }
}
