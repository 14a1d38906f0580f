/*
 * Defines the natures, each pairing one raised and one lowered battle stat, with lookups by index,
 * at random and by name. Name lookup first tries the upper-cased constant name, then compares
 * case-insensitively against each constant's plain and localized names, returning null when
 * nothing matches.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.*;

public enum Nature implements ITranslatable, StringRepresentable {
    /**
     * The five neutral natures use NONE for both stats.
     */
    HARDY(NONE, NONE), SERIOUS(NONE, NONE), DOCILE(NONE, NONE), BASHFUL(NONE, NONE), QUIRKY(NONE, NONE), LONELY(ATTACK, DEFENSE),
    BRAVE(ATTACK, SPEED), ADAMANT(ATTACK, SPECIAL_ATTACK), NAUGHTY(ATTACK, SPECIAL_DEFENSE), BOLD(DEFENSE, ATTACK),
    RELAXED(DEFENSE, SPEED), IMPISH(DEFENSE, SPECIAL_ATTACK), LAX(DEFENSE, SPECIAL_DEFENSE), TIMID(SPEED, ATTACK),
    HASTY(SPEED, DEFENSE), JOLLY(SPEED, SPECIAL_ATTACK), NAIVE(SPEED, SPECIAL_DEFENSE), MODEST(SPECIAL_ATTACK, ATTACK),
    MILD(SPECIAL_ATTACK, DEFENSE), QUIET(SPECIAL_ATTACK, SPEED), RASH(SPECIAL_ATTACK, SPECIAL_DEFENSE),
    CALM(SPECIAL_DEFENSE, ATTACK), GENTLE(SPECIAL_DEFENSE, DEFENSE), SASSY(SPECIAL_DEFENSE, SPEED),
    CAREFUL(SPECIAL_DEFENSE, SPECIAL_ATTACK);

    /**
     * Cached once, because values() returns a fresh array on every call.
     */
    private static final Nature[] VALUES = values();

    private final BattleStatsType increasedStat;
    private final BattleStatsType decreasedStat;

    Nature(BattleStatsType increasedStat, BattleStatsType decreasedStat) {
        this.increasedStat = increasedStat;
        this.decreasedStat = decreasedStat;
    }

    public BattleStatsType getIncreasedStat() {
        return increasedStat;
    }

    public BattleStatsType getDecreasedStat() {
        return decreasedStat;
    }

    public static Nature getNatureFromIndex(int index) {
        // Out-of-range indices give null rather than an exception; indices follow declaration
        // order, so 0 is HARDY and 5 is LONELY.
        if (index >= 0 && index < VALUES.length) {
            return Nature.values()[index];
        } else {
            return null;
        }
    }

    public static Nature getRandomNature() {
        return RandomHelper.getRandomElementFromArray(VALUES);
    }

    public static boolean hasNature(final String name) {
        try {
            // Only the exception from valueOf is caught here, and upper-casing uses the default
            // locale.
            Nature.valueOf(name.toUpperCase());
            return true;
        } catch (IllegalArgumentException iae) {
            return false;
        }
    }

    public static Nature natureFromString(String name) {
        try {
            return Nature.valueOf(name.toUpperCase());
        } catch (Exception e) {
            // Fall back to matching against the plain or localized name
            for (Nature nat : Nature.values()) {
                // Reached only when valueOf fails, so localized text such as a translated nature
                // name can still resolve.
                if (name.equalsIgnoreCase(nat.toString()) || name.equalsIgnoreCase(nat.getLocalizedName()))
                    return nat;
            }
        }
        return null;
    }

    @Override
    public String getTranslationKey() {
        // For MODEST this builds "enum.nature.modest", lower-cased with the root locale.
        return "enum.nature." + this.toString().toLowerCase(Locale.ROOT);
    }

    @Override
    public String m_7912_() {
        return this.name();
    }
}
