/*
 * Defines the 25 natures, each pairing a battle stat it raises with one it lowers, or NONE for
 * both on the five neutral ones. Static tables group the natures by raised and by lowered stat, so
 * callers can draw a random nature for a wanted stat, or any nature, through RandomHelper. Parsing
 * helpers map strings back to constants by enum name or by localized name. The translation key and
 * the serialized name are both built from the constant name.
 */
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

public enum Nature implements ITranslatable, StringRepresentable {

    //Neutral Natures (no stats increased/decreased)
    HARDY(BattleStatsType.NONE, BattleStatsType.NONE),
    SERIOUS(BattleStatsType.NONE, BattleStatsType.NONE),
    DOCILE(BattleStatsType.NONE, BattleStatsType.NONE),
    BASHFUL(BattleStatsType.NONE, BattleStatsType.NONE),
    QUIRKY(BattleStatsType.NONE, BattleStatsType.NONE),

    //Natures that raise one battle stat and lower another one
    LONELY(BattleStatsType.ATTACK, BattleStatsType.DEFENSE),
    BRAVE(BattleStatsType.ATTACK, BattleStatsType.SPEED),
    ADAMANT(BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK),
    NAUGHTY(BattleStatsType.ATTACK, BattleStatsType.SPECIAL_DEFENSE),
    BOLD(BattleStatsType.DEFENSE, BattleStatsType.ATTACK),
    RELAXED(BattleStatsType.DEFENSE, BattleStatsType.SPEED),
    IMPISH(BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK),
    LAX(BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_DEFENSE),
    TIMID(BattleStatsType.SPEED, BattleStatsType.ATTACK),
    HASTY(BattleStatsType.SPEED, BattleStatsType.DEFENSE),
    JOLLY(BattleStatsType.SPEED, BattleStatsType.SPECIAL_ATTACK),
    NAIVE(BattleStatsType.SPEED, BattleStatsType.SPECIAL_DEFENSE),
    MODEST(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.ATTACK),
    MILD(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.DEFENSE),
    QUIET(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPEED),
    RASH(BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE),
    CALM(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.ATTACK),
    GENTLE(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.DEFENSE),
    SASSY(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED),
    CAREFUL(BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPECIAL_ATTACK);

    /**
     * Cached once so bounds checks and random draws don't clone the array on every call; its order
     * is declaration order, which is also the index order used by getNatureFromIndex.
     */
    private static final Nature[] VALUES = values();
    /**
     * The five natures whose raised and lowered stats are both NONE; this is the fallback pool
     * when a random pick is asked for a stat that has no table entry.
     */
    private final static Nature[] NEUTRAL = new Nature[]{HARDY, DOCILE, SERIOUS, BASHFUL, QUIRKY};
    /**
     * Maps each of the five battle stats to the four natures that raise it; each non-neutral
     * nature appears exactly once across these lists, matching its increasedStat.
     */
    private final static Map<BattleStatsType, Nature[]> INCREASED;
    /**
     * Same shape, keyed by the lowered stat; both tables are written by hand, so a new nature has
     * to be added to the constant list and to the matching entries here and in INCREASED.
     */
    private final static Map<BattleStatsType, Nature[]> DECREASED;
    private final BattleStatsType increasedStat;
    private final BattleStatsType decreasedStat;

    static {
        // Built with anonymous HashMap subclasses whose instance initializers call put; nothing in
        // this enum writes to either map after this block.
        INCREASED = new HashMap<BattleStatsType, Nature[]>() {{
            put(BattleStatsType.ATTACK, new Nature[]{LONELY, BRAVE, Nature.ADAMANT, NAUGHTY});
            put(BattleStatsType.DEFENSE, new Nature[]{Nature.BOLD, RELAXED, Nature.IMPISH, LAX});
            put(BattleStatsType.SPECIAL_ATTACK, new Nature[]{MODEST, Nature.MILD, Nature.QUIET, Nature.RASH});
            put(BattleStatsType.SPECIAL_DEFENSE, new Nature[]{Nature.CALM, Nature.GENTLE, Nature.SASSY, Nature.CAREFUL});
            put(BattleStatsType.SPEED, new Nature[]{Nature.TIMID, Nature.HASTY, Nature.JOLLY, Nature.NAIVE});
        }};

        DECREASED = new HashMap<BattleStatsType, Nature[]>() {{
            put(BattleStatsType.ATTACK, new Nature[]{Nature.BOLD, Nature.TIMID, Nature.MODEST, Nature.CALM});
            put(BattleStatsType.DEFENSE, new Nature[]{Nature.LONELY, Nature.HASTY, Nature.MILD, Nature.GENTLE});
            put(BattleStatsType.SPECIAL_ATTACK, new Nature[]{Nature.ADAMANT, Nature.IMPISH, Nature.JOLLY, Nature.CAREFUL});
            put(BattleStatsType.SPECIAL_DEFENSE, new Nature[]{Nature.NAUGHTY, Nature.LAX, Nature.NAIVE, Nature.RASH});
            put(BattleStatsType.SPEED, new Nature[]{Nature.BRAVE, Nature.RELAXED, Nature.QUIET, Nature.SASSY});
        }};
    }

    Nature(BattleStatsType increasedStat, BattleStatsType decreasedStat) {
        this.increasedStat = increasedStat;
        this.decreasedStat = decreasedStat;
    }

    public BattleStatsType getIncreasedStat() {
        return this.increasedStat;
    }

    public BattleStatsType getDecreasedStat() {
        return this.decreasedStat;
    }

    @Nullable
    public static Nature getNatureFromIndex(int index) {
        // The index follows declaration order: 0 gives HARDY, 5 gives LONELY and 24 gives CAREFUL,
        // while a negative index or 25 and above gives null instead of throwing.
        if (index >= 0 && index < VALUES.length) {
            return values()[index];
        } else {
            return null;
        }
    }

    public static Nature getRandomNature() {
        return RandomHelper.getRandomElementFromArray(Nature.VALUES);
    }

    /**
     * Draws through RandomHelper from the four natures that raise the given stat, e.g. SPEED draws
     * from TIMID, HASTY, JOLLY or NAIVE. Any stat outside the five handled cases, NONE included,
     * falls to the default branch and yields a random neutral nature.
     */
    public static Nature getRandomIncreasedNature(BattleStatsType increasedBy) {
        Nature[] natures;
        switch (increasedBy) {
            case ATTACK:
                natures = Nature.INCREASED.get(BattleStatsType.ATTACK);
                break;
            case DEFENSE:
                natures = Nature.INCREASED.get(BattleStatsType.DEFENSE);
                break;
            case SPECIAL_ATTACK:
                natures = Nature.INCREASED.get(BattleStatsType.SPECIAL_ATTACK);
                break;
            case SPECIAL_DEFENSE:
                natures = Nature.INCREASED.get(BattleStatsType.SPECIAL_DEFENSE);
                break;
            case SPEED:
                natures = Nature.INCREASED.get(BattleStatsType.SPEED);
                break;
            default:
                natures = Nature.NEUTRAL;
        }
        return RandomHelper.getRandomElementFromArray(natures);
    }

    /**
     * Mirror of getRandomIncreasedNature over DECREASED, e.g. ATTACK draws from BOLD, TIMID,
     * MODEST or CALM; any other stat gives a neutral nature.
     */
    public static Nature getRandomDecreasedNature(BattleStatsType decreasedBy) {
        Nature[] natures;
        switch (decreasedBy) {
            case ATTACK:
                natures = Nature.DECREASED.get(BattleStatsType.ATTACK);
                break;
            case DEFENSE:
                natures = Nature.DECREASED.get(BattleStatsType.DEFENSE);
                break;
            case SPECIAL_ATTACK:
                natures = Nature.DECREASED.get(BattleStatsType.SPECIAL_ATTACK);
                break;
            case SPECIAL_DEFENSE:
                natures = Nature.DECREASED.get(BattleStatsType.SPECIAL_DEFENSE);
                break;
            case SPEED:
                natures = Nature.DECREASED.get(BattleStatsType.SPEED);
                break;
            default:
                natures = Nature.NEUTRAL;
        }
        return RandomHelper.getRandomElementFromArray(natures);
    }

    /**
     * Matches the constant name only, case-insensitively through upper-casing, so "adamant" gives
     * true; unlike natureFromString it does not try localized names.
     */
    public static boolean hasNature(String name) {
        try {
            valueOf(name.toUpperCase());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Nullable
    public static Nature natureFromString(String name) {
        // Tries the upper-cased constant name first; if valueOf throws, it scans every constant,
        // comparing the input case-insensitively against both its toString and its localized name,
        // and returns null when none match.
        try {
            return valueOf(name.toUpperCase());
        } catch (Exception e) {
            Nature[] natures = values();
            for (Nature nature : natures) {
                if (name.equalsIgnoreCase(nature.toString()) || name.equalsIgnoreCase(nature.getLocalizedName())) {
                    return nature;
                }
            }
            return null;
        }
    }

    @Override
    public String getTranslationKey() {
        // HARDY gives "enum.nature.hardy"; Locale.ROOT keeps the lowercasing independent of the
        // default locale.
        return "enum.nature." + this.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns the exact constant name, e.g. "HARDY", without the lowercasing used for translation
     * keys.
     */
    @Override
    public String m_7912_() {
        return this.name();
    }
}
