/*
 * Converts an anchor x and width w into a left edge, so the span starts at, centers on or ends at
 * x.
 */
package com.pixelmonmod.api.client.screen.util;

import java.util.function.BinaryOperator;

public enum Alignment {

    LEFT((x, w) -> x),
    /**
     * For x=100 and w=40 this returns 80.
     */
    CENTER((x, w) -> x - (w / 2)),
    RIGHT((x, w) -> x - w);

    private final BinaryOperator<Float> conversion;

    Alignment(BinaryOperator<Float> conversion) {
        this.conversion = conversion;
    }

    public float convert(float x, float w) {
        return conversion.apply(x, w);
    }
}
