/*
 * Maps widget positions, sizes and bounds corners onto a screen according to a chosen mode. Each
 * constant carries three functions, one per kind of value, and the public map methods only
 * dispatch to them with the raw vector, the screen and an optional remap. RELATIVE_SCREEN rescales
 * through the screen's bounds and size, ABSOLUTE_CENTERED shifts positions by half the screen, and
 * ABSOLUTE_TOP_LEFT passes copies through unchanged.
 */
package com.pixelmonmod.api.client.screen.util;

import com.pixelmonmod.api.client.screen.StatefulScreen;

import java.util.function.UnaryOperator;

import javax.annotation.Nullable;

/**
 * How is the math being done?
 */
public enum MathMode {

    /**
     * Normalizes raw against screen.bounds() and scales by the screen size: with bounds x 0 to 100
     * and width 400, an x of 25 becomes 0.25, then 100. z is kept, because mul(width, height)
     * multiplies it by 1.
     */
    RELATIVE_SCREEN(
            (raw, screen, modifications) -> {
                ScreenVector wh = new ScreenVector(screen.width(), screen.height());
                // A null remap keeps the plain screen size; otherwise the remap reshapes the
                // target width and height, not the vector itself.
                if (modifications != null) {
                    wh = modifications.apply(wh);
                }
                return raw.copy().map(screen.bounds(), wh.m_7096_(), wh.m_7098_());
            },
            (raw, screen, modifications) -> {
                ScreenVector wh = new ScreenVector(screen.width(), screen.height());
                if (modifications != null) {
                    wh = modifications.apply(wh);
                }
                return raw.copy().map(screen.bounds(), wh.m_7096_(), wh.m_7098_());
            },
            (raw, screen, modifications) -> {
                ScreenVector wh = new ScreenVector(screen.width(), screen.height());
                if (modifications != null) {
                    wh = modifications.apply(wh);
                }
                return raw.copy().map(screen.bounds(), wh.m_7096_(), wh.m_7098_());
            }
    ),

    // centered origin.
    ABSOLUTE_CENTERED(
            (raw, screen, modification) -> raw.copy().add(screen.width() * 0.5, screen.height() * 0.5),
            (raw, screen, modification) -> raw.copy(),
            (raw, screen, modification) -> raw.copy()
    ),

    // top left origin.
    ABSOLUTE_TOP_LEFT(
            (raw, screen, modification) -> raw.copy(),
            (raw, screen, modification) -> raw.copy(),
            (raw, screen, modification) -> raw.copy()
    ),
    ;

    /**
     * The ABSOLUTE constants ignore the remap argument, so it only has an effect under
     * RELATIVE_SCREEN.
     */
    private final TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> positionMapping;
    private final TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> sizeMapping;
    private final TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> boundsMapping;

    MathMode(TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> positionMapping, TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> sizeMapping, TriFunction<ScreenVector, StatefulScreen, UnaryOperator<ScreenVector>, ScreenVector> boundsMapping) {
        this.positionMapping = positionMapping;
        this.sizeMapping = sizeMapping;
        this.boundsMapping = boundsMapping;
    }

    public ScreenVector mapPosition(ScreenVector position, StatefulScreen screen, @Nullable UnaryOperator<ScreenVector> positionRemap) {
        return positionMapping.apply(position, screen, positionRemap);
    }

    public ScreenVector mapBoundsPosition(ScreenVector position, StatefulScreen screen, @Nullable UnaryOperator<ScreenVector> positionRemap) {
        return boundsMapping.apply(position, screen, positionRemap);
    }

    public ScreenVector mapSize(ScreenVector size, StatefulScreen screen, @Nullable UnaryOperator<ScreenVector> sizeRemap) {
        return sizeMapping.apply(size, screen, sizeRemap);
    }

    /**
     * Packs size into x with y at 0 and returns the mapped x, so under RELATIVE_SCREEN only the
     * width scale applies: size 10 with bounds x 0 to 100 and width 400 gives 40.
     */
    public double mapSize(double size, StatefulScreen screen, @Nullable UnaryOperator<ScreenVector> sizeRemap) {
        return sizeMapping.apply(new ScreenVector(size, 0), screen, sizeRemap).m_7096_();
    }

    /**
     * Maps the two corners separately, then Bounds.of pushes both into a reset bounds, so min and
     * max are sorted again if the mapping swapped them.
     */
    public Bounds mapBounds(Bounds bounds, StatefulScreen screen, @Nullable UnaryOperator<ScreenVector> positionRemap) {
        ScreenVector min = new ScreenVector(bounds.minX(), bounds.minY());
        ScreenVector max = new ScreenVector(bounds.maxX(), bounds.maxY());
        min = mapBoundsPosition(min, screen, positionRemap);
        max = mapBoundsPosition(max, screen, positionRemap);
        return Bounds.of(min.m_7096_(), min.m_7098_(), max.m_7096_(), max.m_7098_());
    }
}
