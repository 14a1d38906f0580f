package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.StatefulScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Position;

/**
 * 3D {@link Position} class through which render elements can be mapped.
 */
@SuppressWarnings("unused")
public class ScreenVector implements Position {

    private double x, y, z;

    public ScreenVector(double x, double y) {
        this(x, y, 0D);
    }

    public ScreenVector(Position position) {
        this(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }

    public ScreenVector(double x, double y, double z) {
        // assign directly, since Immutable overrides set to return a new instance
        this.x = x; this.y = y; this.z = z;
    }

    public static ScreenVector zero() {
        return new ScreenVector(0D, 0D, 0D);
    }

    public ScreenVector copy() {
        return new ScreenVector(this);
    }

    public ScreenVector immutable() {
        return new ScreenVector.Immutable(this);
    }

    /**
     * Always returns a plain mutable copy, even when called on an Immutable.
     */
    public ScreenVector mutable() {
        return new ScreenVector(this);
    }

    public void translate(GuiGraphics graphics) {
        graphics.m_280168_().m_85837_(m_7096_(), m_7098_(), m_7094_());
    }

    @Override
    public double m_7096_() {
        return x;
    }

    @Override
    public double m_7098_() {
        return y;
    }

    @Override
    public double m_7094_() {
        return z;
    }

    public float xF() { return (float) m_7096_(); }
    public float yF() { return (float) m_7098_(); }
    public float zF() { return (float) m_7094_(); }

    public int xI() { return (int) m_7096_(); }
    public int yI() { return (int) m_7098_(); }
    public int zI() { return (int) m_7094_(); }

    /**
     * Get the minimum value in this vector.
     * @return min value
     */
    public double min() {
        return Math.min(z, Math.min(x, y));
    }

    /**
     * Get the maximum value in this vector.
     * @return max value
     */
    public double max() {
        return Math.max(z, Math.max(x, y));
    }

    /**
     * Access an axis value in the vector.
     * @return value of the axis, NaN if invalid axis requested.
     */
    public double axis(Axis axis) {
        switch (axis) {
            case X: return m_7096_();
            case Y: return m_7098_();
            case Z: return m_7094_();
            default: return Double.NaN;
        }
    }

    /**
     * Access a list of axis segments as one direction.
     * @param axes axes to access, which exist independent of each other.
     * @return each combined axis to have an array of values.
     */
    public double[] axes(Axis... axes) {
        double[] ds = new double[axes.length];
        for (int i = 0; i < axes.length; i++) {
            ds[i] = axis(axes[i]);
        }
        return ds;
    }

    /**
     * Add another {@link Position} to this vector.
     * @param position position to add
     * @return vector for chaining
     */
    public ScreenVector add(Position position) {
        return add(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }
    /**
     * Add x, y to this vector, z obviously assumes to 0.
     * @return vector for chaining
     */
    public ScreenVector add(double x, double y) {
        return add(x, y, 0D);
    }

    /**
     * Add x, y, z to this vector.
     * @return vector for chaining
     */
    public ScreenVector add(double x, double y, double z) {
        this.x += x; this.y += y; this.z += z;
        return this;
    }

    /**
     * Subtract another {@link Position} from this vector.
     * @param position position to subtract
     * @return vector for chaining
     */
    public ScreenVector take(Position position) {
        return take(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }

    /**
     * Subtract x, y, from this vector, z obviously assuming 0.
     * @return vector for chaining
     */
    public ScreenVector take(double x, double y) {
        return take(x, y, 0D);
    }

    /**
     * Subtract x, y, z from this vector. Just invokes the add functions
     * with the negative values of the parameters instead.
     * @return vector for chaining
     */
    public ScreenVector take(double x, double y, double z) {
        return add(-x, -y, -z);
    }

    /**
     * Multiply the axis vector by this vector. Multiplying each
     * value together which collapses to the direction vector times the
     * magnitude.
     * @param axis direction to multiply
     * @return vector for chaining
     */
    public ScreenVector mul(Axis axis) {
        return mul(axis.dx(), axis.dy(), axis.dz());
    }

    /**
     * Square the vector by multiplying itself again with itself. The
     * interface method for this operation expects another vector,
     * this invokes it with itself.
     * @return vector for chaining
     */
    public ScreenVector square() {
        return mul(this);
    }

    /**
     * Multiply by another {@link Position}'s x, y, z components.
     * @param position position to multiply
     * @return vector for chaining
     */
    public ScreenVector mul(Position position) {
        return mul(position.m_7096_(), position.m_7098_(), position.m_7094_());
    }

    /**
     * Multiply x, y, z components with this vector, z will be preserved
     * as the multiplier 1. This is basically the same as applying a
     * scalar transformation to the vector, but we are assuming z as 1 * z
     * by preserving it. Though, if z is 0, the multiplication will result
     * in 0.
     * @return vector for chaining
     */
    public ScreenVector mul(double mx, double my) {
        // z is multiplied by 1 and so kept as it is.
        return mul(mx, my, 1);
    }

    /**
     * Multiply x, y, z components with this vector.
     * @return vector for chaining
     */
    public ScreenVector mul(double mx, double my, double mz) {
        this.x *= mx; this.y *= my; this.z *= mz;
        return this;
    }

    /**
     * Set x, y components of this vector, preserving z.
     * @return vector for chaining
     */
    public ScreenVector set(double x, double y) {
        return set(x, y, this.z);
    }

    /**
     * Set x, y, z components of this vector.
     * @return vector for chaining
     */
    public ScreenVector set(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        return this;
    }

    /**
     * Normalize x, y components of this vector between the bounds,
     * preserving z.
     * @return vector for chaining
     */
    public ScreenVector normalize(Bounds bounds) {
        // Divides by the range, so a zero-width or zero-height bounds gives Infinity or NaN.
        this.x  = (x - bounds.minX()) / (bounds.maxX() - bounds.minX());
        this.y  = (y - bounds.minY()) / (bounds.maxY() - bounds.minY());
        return this;
    }

    /**
     * Multiply x, y components of this vector by the screen's width,
     * and height respectively.
     * @param screen screen to map to
     * @return vector for chaining
     */
    public ScreenVector map(StatefulScreen screen) {
        return map(screen.bounds(), screen.width(), screen.height());
    }

    /**
     * Multiply x, y components of this vector by the map's width
     * and height respectively.
     * @return vector for chaining
     */
    public ScreenVector map(Bounds bounds, double width, double height) {
        return normalize(bounds).mul(width, height);
    }

    /**
     * Set the components of this vector to the absolute difference between
     * this vector's components and the other position's components.
     * @param position to pull delta from
     * @return vector for chaining.
     */
    public ScreenVector delta(Position position) {
        return set(
                Math.abs(m_7096_() - position.m_7096_()),
                Math.abs(m_7098_() - position.m_7098_()),
                Math.abs(m_7094_() - position.m_7094_())
        );
    }

    /**
     * Set the component values of this vector to the minimum of between
     * this vector and the other vector.
     * @param position vector to compare
     * @return vector for chaining
     */
    public ScreenVector minimize(Position position) {
        return set(
                Math.min(m_7096_(), position.m_7096_()),
                Math.min(m_7098_(), position.m_7098_()),
                Math.min(m_7094_(), position.m_7094_())
        );
    }

    /**
     * Set the component values of this vector to the maximum of between
     * this vector and the other vector.
     * @param position vector to compare
     * @return vector for chaining
     */
    public ScreenVector maximize(Position position) {
        return set(
                Math.max(m_7096_(), position.m_7096_()),
                Math.max(m_7098_(), position.m_7098_()),
                Math.max(m_7094_(), position.m_7094_())
        );
    }

    public double euclidean(Position position) {
        return euclidean(position, Axis.ALL);
    }

    public double euclidean(Position position, Axis ... axes) {
        // Works on a copy, so this vector is not changed.
        ScreenVector square = copy().delta(position).square();
        double euclidean = 0;
        for (Axis axis : axes) {
            euclidean += square.axis(axis);
        }
        return Math.sqrt(euclidean);
    }

    public double taxicab(Position position) {
        return taxicab(position, Axis.ALL);
    }

    public double taxicab(Position position, Axis ... axes) {
        ScreenVector delta = copy().delta(position);
        double taxicab = 0;
        for (Axis axis : axes) taxicab += delta.axis(axis);
        return taxicab;
    }

    public double chebyshev(Position position) {
        return chebyshev(position, Axis.ALL);
    }

    public double chebyshev(Position position, Axis ... axes) {
        ScreenVector delta = copy().delta(position);
        double chebyshev = 0;
        // Starts at 0, which is safe because deltas are absolute values.
        for (Axis axis : axes) chebyshev = Math.max(chebyshev, delta.axis(axis));
        return chebyshev;
    }

    /**
     * Immutable {@link ScreenVector} implementation giving a utility to
     * to be able to make hashable, immutable position objects. They
     * all derivative functions and properties of a mutable vector, but
     * all operations return a new vector with the operation to be performed
     * instead of returning this.
     */
    public static class Immutable extends ScreenVector {

        public Immutable(double x, double y) {
            super(x, y);
        }

        public Immutable(Position position) {
            super(position);
        }

        public Immutable(double x, double y, double z) {
            super(x, y, z);
        }

        public static ScreenVector.Immutable zero() {
            return new ScreenVector.Immutable(0D, 0D, 0D);
        }

        @Override
        public ScreenVector copy() {
            return new ScreenVector.Immutable(this);
        }

        /**
         * Immutable overrides return new instances; callers have to use the return value, because
         * this instance never changes.
         */
        @Override
        public ScreenVector add(double x, double y, double z) {
            // modify a mutable copy and return it as a new
            // immutable vector instance.
            return mutable().add(x, y, z).immutable();
        }

        @Override
        public ScreenVector mul(double mx, double my, double mz) {
            // just as before, we take the mutable vector, modify, and
            // return the new immutable vector.
            return mutable().mul(mx, my, mz).immutable();
        }

        @Override
        public ScreenVector set(double x, double y, double z) {
            // this method purely returns a new vector instance with these
            // properties instead of setting this class's components.
            return new ScreenVector.Immutable(x, y, z);
        }

        @Override
        public ScreenVector normalize(Bounds bounds) {
            // just like before, derive from the mutable instance.
            return mutable().normalize(bounds).immutable();
        }

        @Override
        public String toString() {
            return "ScreenVector.Immutable{" + "x:" + m_7096_() + ",y:" + m_7098_() + ",z:" + m_7094_() + '}';
        }
    }

    @Override
    public int hashCode() {
        // Hash uses all three components, consistent with equals.
        int result = Double.hashCode(x);
        result = 31 * result + Double.hashCode(y);
        result = 31 * result + Double.hashCode(z);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equal to any Position with the same components, whatever its class, so a mutable and an
        // immutable vector can be equal; because this uses ==, NaN is never equal to itself.
        if (!(obj instanceof Position p)) return false;
        return m_7096_() == p.m_7096_() && m_7098_() == p.m_7098_() && m_7094_() == p.m_7094_();
    }

    @Override
    public String toString() {
        return "ScreenVector{" + "x:" + m_7096_() + ",y:" + m_7098_() + ",z:" + m_7094_() + '}';
    }
}
