/*
 * Folds dye colours into a smaller set of colour variants using a table from dye index to variant,
 * filled once when the enum initialises. WHITE takes several indices and is also the answer for
 * any index not listed.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.world.item.DyeColor;

public enum ColorEnum {
    BLUE(11),
    RED(14),
    GREEN(13),
    ORANGE(1),
    PINK(6),
    PURPLE(10),
    YELLOW(4),
    WHITE(0, 2, 3, 5, 8),
    BROWN(12),
    BLACK(15),
    GRAY(7),
    CYAN(9);

    /**
     * Filled by the static block below; if two variants listed the same index, the later constant
     * would overwrite the earlier one.
     */
    private static final Map<Integer, ColorEnum> FROM_DYE = Maps.newHashMap();

    static {
        for (ColorEnum c : values()) {
            for (int i : c.dyeColourIndex) {
                FROM_DYE.put(i, c);
            }
        }
    }

    /**
     * The colour indices of this variant
     */
    private final int[] dyeColourIndex;

    ColorEnum(int... dyeColourIndex) {
        this.dyeColourIndex = dyeColourIndex;
    }

    public static ColorEnum fromDye(DyeColor dyeColor) {
        // Looks up m_41060_ of the dye: 11 gives BLUE, 2 gives WHITE, and an index missing from
        // the table also gives WHITE.
        return FROM_DYE.getOrDefault(dyeColor.m_41060_(), WHITE);
    }
}
