package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * The stats of a Pokemon.
 * <ul>
 * <li>battleStatIndex is the slot in the six-entry EV, IV and permanent stat arrays (HP first).</li>
 * <li>statIndex is the slot in the seven-entry battle arrays of stages and modified stats:
 * accuracy, evasion, attack, defense, special attack, special defense, speed.</li>
 * </ul>
 * Stats without a slot in an array use -1.
 */
public enum BattleStatsType implements ITranslatable {
    HP(0, -1),
    ATTACK(1, 2),
    DEFENSE(2, 3),
    SPECIAL_ATTACK(3, 4),
    SPECIAL_DEFENSE(4, 5),
    SPEED(5, 6),
    ACCURACY(-1, 0),
    EVASION(-1, 1),
    NONE(-1, -1);

    /**
     * Each array lists its stats in slot order: EV_IV_STATS[i] has battleStatIndex i and
     * ALL_BATTLE_STATS[i] has statIndex i. Reordering either one breaks lookups by index.
     */
    public static final BattleStatsType[] EV_IV_STATS = {HP, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED};
    public static final BattleStatsType[] UNIQUE_BATTLE_STATS = {ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED};
    public static final BattleStatsType[] ALL_BATTLE_STATS = {ACCURACY, EVASION, ATTACK, DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED};

    private final int battleStatIndex;
    private final int statIndex;

    BattleStatsType(int battleStatIndex, int statIndex) {
        this.battleStatIndex = battleStatIndex;
        this.statIndex = statIndex;
    }

    public int getBattleStatIndex() {
        return this.battleStatIndex;
    }

    public int getStatIndex() {
        return this.statIndex;
    }

    @Override
    public String getTranslationKey() {
        // Locale.ROOT keeps keys the same under any system locale. For example, SPECIAL_ATTACK
        // gives "pixelmon.stat.special_attack".
        return "pixelmon.stat." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return the key of the short name, e.g. "pixelmon.stat.attack.short" for Atk
     */
    public String getAbbreviatedTranslationKey() {
        return this.getTranslationKey() + ".short";
    }

    public static BattleStatsType[] getEVIVStatValues() {
        // Returns a copy, so callers cannot reorder the shared array that index lookups rely on.
        return EV_IV_STATS.clone();
    }

    /**
     * @return the stat at the given slot of the seven-entry battle arrays, or NONE
     */
    public static BattleStatsType fromIndex(int statIndex) {
        // Out-of-range or negative indexes give NONE instead of throwing. For example, 2 gives
        // ATTACK and 7 gives NONE.
        return statIndex >= 0 && statIndex < ALL_BATTLE_STATS.length ? ALL_BATTLE_STATS[statIndex] : NONE;
    }

    /**
     * Reads a stat from its name in any case.
     */
    public static class TypeAdapter implements JsonSerializer<BattleStatsType>, JsonDeserializer<BattleStatsType> {
        @Override
        public BattleStatsType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Upper-casing with Locale.ROOT lets "attack", "Attack" and "ATTACK" all read as
                // ATTACK.
                return BattleStatsType.valueOf(json.getAsString().toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                throw new JsonParseException("Unknown stat: " + json.getAsString());
            }
        }

        @Override
        public JsonElement serialize(BattleStatsType src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the upper-case constant name, which deserialize reads back.
            return new JsonPrimitive(src.name());
        }
    }
}
