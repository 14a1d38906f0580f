/*
 * Shared function constants for screen code: a size rule for buttons, and four mappings that
 * rewrite a ScreenVector in place from its m_7096_ and m_7098_ values.
 */
package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.input.Button;

import java.util.function.Function;
import java.util.function.UnaryOperator;

public class ScreenFunctions {

    /**
     * When the button's owner uses the SMOOTH design, the result is 1.2 times size().yF(), so 20
     * gives 24; any other design gets a fixed 16.
     */
    public static final Function<Button, Float> SMOOTH_BUTTON_SIZE = (button) -> {
        if (button.owner().design().equals(ScreenStyle.SMOOTH)) {
            return button.size().yF() * 1.2F;
        }

        return 16F;
    };

    public static final UnaryOperator<ScreenVector> XY_MAPPING = UnaryOperator.identity();
    /**
     * Passes the two values to set in swapped order; the next two mappings pass one of the values
     * for both arguments.
     */
    public static final UnaryOperator<ScreenVector> YX_MAPPING = (vector) -> vector.set(vector.m_7098_(), vector.m_7096_());
    public static final UnaryOperator<ScreenVector> XX_MAPPING = (vector) -> vector.set(vector.m_7096_(), vector.m_7096_());
    public static final UnaryOperator<ScreenVector> YY_MAPPING = (vector) -> vector.set(vector.m_7098_(), vector.m_7098_());

    private ScreenFunctions() {
        throw new IllegalStateException("Cannot instantiate this class");
    }
}
