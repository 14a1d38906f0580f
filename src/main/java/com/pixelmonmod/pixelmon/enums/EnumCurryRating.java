package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

/**
 * Curry ratings, from the worst (Koffing class) to the best (Charizard class).
 */
public enum EnumCurryRating implements ITranslatable {
    /**
     * In rating order, worst first. ratingFromOrdinal depends on this order.
     */
    KOFFING,
    WOBBUFFET,
    MILCERY,
    COPPERAJAH,
    CHARIZARD;

    /**
     * @return the rating with that ordinal; anything out of range gives KOFFING
     */
    public static EnumCurryRating ratingFromOrdinal(int ordinal) {
        EnumCurryRating[] values = values();
        // Negative or too-large ordinals, e.g. 5, give KOFFING instead of throwing.
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : KOFFING;
    }

    @Override
    public String getTranslationKey() {
        return "curry.rating." + this.name().toLowerCase(Locale.ROOT);
    }
}
