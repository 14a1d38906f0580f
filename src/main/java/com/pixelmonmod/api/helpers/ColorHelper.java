package com.pixelmonmod.api.helpers;

import java.awt.Color;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.world.item.DyeColor;

public class ColorHelper
{
    /**
     * Parses a {@link String} to a {@link Color}.
     * <p>
     * If the string contains a '#', it is decoded with {@link Color#decode(String)}
     * (see {@link Integer#decode(String)} for more details), otherwise it is read as a {@link DyeColor}.
     *
     * @param color string to convert
     * @return {@link Color}
     */
    public static Optional<Color> getParsedColor(String color)
    {
        try
        {
            // A '#' anywhere sends the string to Color.decode, so "red#" fails rather than being
            // read as a dye name; both failure paths end up as IllegalArgumentException.
            return Optional.of(color.contains("#")
                    ? Color.decode(color)
                    : new Color(DyeColor.valueOf(color.toUpperCase(Locale.ROOT)).m_41071_()));
        } catch (IllegalArgumentException exception)
        {
            // Bad hex and unknown dye names both become empty; a null string is not caught and
            // throws NullPointerException.
            return Optional.empty();
        }
    }

    /**
     * Parses a {@link String} to a parsed {@link String}.
     * <p>
     * This will try to parse a String to a {@link DyeColor}, and return the name
     * <p>
     * If not found, or if the string contains a '#', it will return an empty.
     *
     * @param color string to convert
     * @return {@link String}
     */
    public static Optional<String> getParsedColorName(String color)
    {
        try
        {
            // Hex strings never yield a name, even when they decode to a valid colour.
            if (!color.contains("#"))
                return Optional.of(DyeColor.valueOf(color.toUpperCase(Locale.ROOT)).m_41065_());
        } catch (IllegalArgumentException ignored)
        {
        }
        return Optional.empty();
    }

    /**
     * Convert RGB to an single int.
     * @param red red value.
     * @param green green value.
     * @param blue blue value.
     * @return {@link Integer} representing the RGB.
     */
    public static int rgbToDecimal(int red, int green, int blue) {
        // Each channel is expected in 0..255; larger values spill into the next channel because
        // the parts are added, e.g. (1, 2, 3) gives 65536 + 512 + 3 = 66051.
        return (red << 16) + (green << 8) + blue;
    }
}
