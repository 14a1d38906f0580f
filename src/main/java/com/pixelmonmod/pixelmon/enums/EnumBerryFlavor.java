/*
 * Pairs each berry flavor, plus a NONE value, with a BattleStatsType and converts flavors to and
 * from ordinal numbers, case-insensitive names and translated display names.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum EnumBerryFlavor {
    SPICY(BattleStatsType.ATTACK), DRY(BattleStatsType.SPECIAL_ATTACK), SWEET(BattleStatsType.SPEED), BITTER(BattleStatsType.SPECIAL_DEFENSE), SOUR(BattleStatsType.DEFENSE), NONE(BattleStatsType.NONE);

    private final BattleStatsType preferredBy;
    EnumBerryFlavor(BattleStatsType preferredBy) {
        this.preferredBy = preferredBy;
    }

    /**
     * Ordinals 1 to 5 match declaration order; any other value, such as 0, -3 or 9, falls through
     * to SPICY instead of failing.
     */
    public static EnumBerryFlavor berryFromOrdinal(int ordinal) {
        return switch (ordinal) {
            case 1 -> DRY;
            case 2 -> SWEET;
            case 3 -> BITTER;
            case 4 -> SOUR;
            case 5 -> NONE;
            default -> SPICY;
        };
    }

    /**
     * Builds a translatable component from a "berry.flavor." key and resolves it to text at once;
     * SPICY is reached through the default branch.
     */
    public String getLocalizedName() {
        return switch(this) {
            case DRY -> Component.m_237115_("berry.flavor.dry").getString();
            case SWEET -> Component.m_237115_("berry.flavor.sweet").getString();
            case BITTER -> Component.m_237115_("berry.flavor.bitter").getString();
            case SOUR -> Component.m_237115_("berry.flavor.sour").getString();
            case NONE -> Component.m_237115_("berry.flavor.none").getString();
            default -> Component.m_237115_("berry.flavor.spicy").getString();
        };
    }

    /**
     * Matching ignores case through Locale.ROOT, so "sour" gives 4, and "PLAIN" is another name
     * for NONE; unknown text gives -1 rather than a fallback, and a null argument throws on
     * toUpperCase.
     */
    public static int getOrdinalFromBerry(String berry) {
        return switch (berry.toUpperCase(Locale.ROOT)) {
            case "SPICY" -> SPICY.ordinal();
            case "DRY" -> DRY.ordinal();
            case "SWEET" -> SWEET.ordinal();
            case "BITTER" -> BITTER.ordinal();
            case "SOUR" -> SOUR.ordinal();
            case "NONE", "PLAIN" -> NONE.ordinal();
            default -> -1;
        };
    }

    public BattleStatsType getPreferredBy() {
        return this.preferredBy;
    }
}
