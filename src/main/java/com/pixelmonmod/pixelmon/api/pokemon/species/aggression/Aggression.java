package com.pixelmonmod.pixelmon.api.pokemon.species.aggression;

import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum Aggression implements ITranslatable {

    TIMID(0), PASSIVE(1), AGGRESSIVE(2);

    private final int index;

    Aggression(int index) {
        this.index = index;
    }

    public Aggression getNext() {
        // Cycles TIMID, PASSIVE, AGGRESSIVE and back to TIMID; for example AGGRESSIVE has ordinal
        // 2, and (2 + 1) % 3 gives 0.
        return Aggression.getAggression((this.ordinal() + 1) % values().length);
    }

    public static Aggression getAggression(int index) {
        // Any index outside 0 to 2 maps to PASSIVE instead of throwing; this relies on the indices
        // matching the declaration order.
        if (index < 0 || index > 2) {
            return PASSIVE;
        } else {
            return values()[index];
        }
    }

    /**
     * Gets the aggression following the provided aggression, wrapping around the end if past index 2
     *
     * @param currentAggression the current aggression to start with
     * @return a new aggression in the order that makes sense
     */
    public static Aggression nextAggression(Aggression currentAggression) {
        return Aggression.getAggression((currentAggression.ordinal() + 1) % values().length);
    }

    @Override
    public String getLocalizedName() {
        // Builds the same key as getTranslationKey, but from toString.
        return Component.m_237115_("enum.aggro." + toString().toLowerCase(Locale.ROOT)).getString();
    }

    @Override
    public String getTranslationKey() {
        return "enum.aggro." + name().toLowerCase(Locale.ROOT);
    }
}
