package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

/**
 * Helpers for building chat components. Colour codes in plain strings use "&" in place of the
 * section sign.
 */
public class TextHelper {

    /**
     * Matches a colour or format code, either written with "&" or with the section sign.
     */
    public static final Pattern DENY_PATTERN = Pattern.compile("[&§][0-9a-fk-orA-FK-OR]");
    /**
     * The lookahead keeps the code letter out of the match, so only the "&" is replaced: "&aHi"
     * becomes "§aHi", while "a & b" stays as typed.
     */
    private static final Pattern AMPERSAND_CODE = Pattern.compile("&(?=[0-9a-fk-orA-FK-OR])");

    public static final Component OR_DELIMITER = Component.m_237113_(" or ");
    public static final Component AND_DELIMITER = Component.m_237113_(" and ");

    /**
     * Turns "&" colour codes into section-sign codes and wraps the result in a literal component.
     */
    public static MutableComponent colour(String text) {
        // A null text gives an empty literal rather than throwing.
        if (text == null) {
            return Component.m_237113_("");
        }
        return Component.m_237113_(AMPERSAND_CODE.matcher(text).replaceAll("§"));
    }

    public static MutableComponent color(ChatFormatting formatting, String text) {
        return Component.m_237113_(text).m_130940_(formatting);
    }

    public static MutableComponent translate(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    public static MutableComponent translate(ChatFormatting formatting, String key, Object... args) {
        return Component.m_237110_(key, args).m_130940_(formatting);
    }

    /**
     * @return a literal of the given number of spaces
     */
    public static MutableComponent space(int amount) {
        // A negative amount gives an empty literal, since String.repeat throws on a negative
        // count.
        return Component.m_237113_(" ".repeat(Math.max(0, amount)));
    }

    public static MutableComponent join(List<? extends Component> components, Component delimiter) {
        // Parts are appended as siblings of an empty root, so each keeps its own style and an
        // empty list gives an empty component. The delimiter goes only between parts: a, b and c
        // with OR_DELIMITER read "a or b or c".
        MutableComponent result = Component.m_237113_("");
        for (int i = 0; i < components.size(); i++) {
            if (i > 0) {
                result.m_7220_(delimiter);
            }
            result.m_7220_(components.get(i));
        }
        return result;
    }

    public static MutableComponent joinStrings(List<String> strings, Component delimiter) {
        MutableComponent result = Component.m_237113_("");
        for (int i = 0; i < strings.size(); i++) {
            if (i > 0) {
                result.m_7220_(delimiter);
            }
            // Strings are appended as given; no "&" codes are turned into colours here.
            result.m_130946_(strings.get(i));
        }
        return result;
    }

    /**
     * Adds a hover that shows the given text, and returns the same component.
     */
    public static <T extends MutableComponent> T textWithShowTextHover(T text, Component hover) {
        // The style is changed on the component passed in, so the returned object is that same
        // component, now with the hover.
        text.m_130938_(style -> style.m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, hover)));
        return text;
    }

    /**
     * @return the number in Roman numerals (1 gives "I", 9 gives "IX"); 0 or less gives ""
     */
    public static String toRoman(int number) {
        // Largest values come first, and the subtractive pairs let 4 give "IV" rather than "IIII";
        // 1994 gives "MCMXCIV". There is no upper limit, so 5000 gives "MMMMM".
        int[] values = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
        String[] numerals = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length && number > 0; i++) {
            while (number >= values[i]) {
                builder.append(numerals[i]);
                number -= values[i];
            }
        }
        return builder.toString();
    }
}
