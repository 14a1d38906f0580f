/*
 * Defines the string keys of a screen color palette and, in init, fills that palette with color
 * tables. Each table pairs colors with the screen styles given to set. The constants name both the
 * palette and its tables, so code that reads colors can use the same keys.
 */
package com.pixelmonmod.api.client.screen;

import java.awt.Color;

public class StandardColorPalette {
    /**
     * Private and always throwing, so neither ordinary code nor reflection can create an instance,
     * and the class is used only through its static members.
     */
    private StandardColorPalette() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * Name under which init gets or creates the palette; the other constants name tables inside
     * it.
     */
    public static final String PALETTE = "standard";

    /**
     * Each key below from here to LABELS gets its own table in init.
     */
    public static final String BUTTONS = "buttons";
    public static final String BUTTONS_HOVERED = "buttons_hovered";
    public static final String BUTTON_LABELS = "button_labels";
    public static final String BUTTON_LABELS_HOVERED = "button_labels_hovered";
    public static final String BUTTON_LABELS_DISABLED = "button_labels_disabled";
    public static final String FORMS = "forms";
    public static final String LABELS = "labels";

    public static final String ASSIGNMENTS_FORM = "assignments_form";
    public static final String RESEARCH_FORM = "research_form";


    /**
     * Because of getOrCreate, calling init again reuses an existing palette instead of making a
     * second one.
     */
    public static void init() {
        // Each table chain ends with finish(), which returns the object on which the next table is
        // started. Each set call ties one color to the styles listed after it.
        ColorPalette.getOrCreate(PALETTE).table(FORMS)
                .set(Color.WHITE, ScreenStyle.VANILLA, ScreenStyle.LIGHT)
                .set(new Color(0xc6c6c6), ScreenStyle.SMOOTH, ScreenStyle.LIGHT)
                .set(Color.GRAY, ScreenStyle.DARK)
                .finish()

        .table(BUTTONS)
                .set(Color.WHITE, ScreenStyle.LIGHT)
                .set(Color.BLACK, ScreenStyle.SMOOTH, ScreenStyle.DARK)
                .set(Color.DARK_GRAY, ScreenStyle.VANILLA, ScreenStyle.DARK)
                .finish()

        .table(BUTTONS_HOVERED)
                .set(Color.BLACK, ScreenStyle.SMOOTH, ScreenStyle.LIGHT)
                .set(Color.LIGHT_GRAY, ScreenStyle.SMOOTH, ScreenStyle.DARK)
                .set(Color.WHITE, ScreenStyle.VANILLA, ScreenStyle.LIGHT)
                .set(Color.DARK_GRAY, ScreenStyle.VANILLA, ScreenStyle.DARK)
                .finish()

        .table(BUTTON_LABELS)
                .set(Color.BLACK, ScreenStyle.SMOOTH, ScreenStyle.LIGHT)
                .set(Color.WHITE, ScreenStyle.SMOOTH, ScreenStyle.DARK)
                .set(Color.WHITE, ScreenStyle.VANILLA, ScreenStyle.LIGHT)
                .set(Color.LIGHT_GRAY, ScreenStyle.VANILLA, ScreenStyle.DARK)
                .finish()

        .table(BUTTON_LABELS_HOVERED)
                .set(Color.WHITE, ScreenStyle.SMOOTH, ScreenStyle.LIGHT)
                .set(Color.BLACK, ScreenStyle.SMOOTH, ScreenStyle.DARK)
                .set(Color.WHITE, ScreenStyle.VANILLA, ScreenStyle.LIGHT)
                .set(Color.LIGHT_GRAY, ScreenStyle.VANILLA, ScreenStyle.DARK)
                .finish()

        .table(BUTTON_LABELS_DISABLED)
                .set(Color.GRAY, ScreenStyle.SMOOTH)
                .set(Color.WHITE, ScreenStyle.VANILLA)
                .finish()

        .table(LABELS)
                .set(Color.BLACK, ScreenStyle.LIGHT)
                .set(Color.WHITE, ScreenStyle.DARK)
                .finish()
        ;

    }
}
