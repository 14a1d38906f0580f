/*
 * Lists the five berry flavours plus NONE and converts between them, their numbers, their names in
 * any case, and translated display names. berryFromOrdinal and getOrdinalFromBerry number the
 * flavours in declaration order. So berryFromOrdinal(getOrdinalFromBerry(s)) gives back the named
 * flavour for every name that is recognised.
 */
package com.pixelmonmod.pixelmon.enums;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum EnumBerryFlavor {
    SPICY,
    DRY,
    SWEET,
    BITTER,
    SOUR,
    NONE;

    /**
     * Any number outside 1 to 5, whether 0 or negative, gives SPICY, so the -1 returned for an
     * unknown name maps back to SPICY.
     */
    public static EnumBerryFlavor berryFromOrdinal(int ordinal) {
        switch (ordinal) {
            case 1:
                return DRY;
            case 2:
                return SWEET;
            case 3:
                return BITTER;
            case 4:
                return SOUR;
            case 5:
                return NONE;
            default:
                return SPICY;
        }
    }

    public String getLocalizedName() {
        switch (this) {
            case DRY:
               return Component.m_237115_("berry.flavor.dry").getString();
            case SWEET:
               return Component.m_237115_("berry.flavor.sweet").getString();
            case BITTER:
               return Component.m_237115_("berry.flavor.bitter").getString();
            case SOUR:
               return Component.m_237115_("berry.flavor.sour").getString();
            case NONE:
               return Component.m_237115_("berry.flavor.none").getString();
            default:
               return Component.m_237115_("berry.flavor.spicy").getString();
        }
    }

    /**
     * Upper-casing with the root locale means "sour" and "Sour" both give 4; PLAIN is another name
     * for NONE, and other text gives -1; null throws NullPointerException.
     */
    public static int getOrdinalFromBerry(String berry) {
        switch (berry.toUpperCase(Locale.ROOT)) {
            case "SPICY":
                return 0;
            case "DRY":
                return 1;
            case "SWEET":
                return 2;
            case "BITTER":
                return 3;
            case "SOUR":
                return 4;
            case "NONE":
            case "PLAIN":
                return 5;
            default:
                return -1;
        }
    }
}
