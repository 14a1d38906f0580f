package com.pixelmonmod.pixelmon.api.pokemon;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

/**
 * The Pokemon types. The ordinal is the row and column of the effectiveness chart and the index
 * used by parseType(int), so constants must keep their order.
 */
public enum Element implements ITranslatable, StringRepresentable {
    NORMAL(0xA8A77A),
    FIRE(0xEE8130),
    WATER(0x6390F0),
    ELECTRIC(0xF7D02C),
    GRASS(0x7AC74C),
    ICE(0x96D9D6),
    FIGHTING(0xC22E28),
    POISON(0xA33EA1),
    GROUND(0xE2BF65),
    FLYING(0xA98FF3),
    PSYCHIC(0xF95587),
    BUG(0xA6B91A),
    ROCK(0xB6A136),
    GHOST(0x735797),
    DRAGON(0x6F35FC),
    DARK(0x705746),
    STEEL(0xB7B7CE),
    FAIRY(0xD685AD),
    MYSTERY(0x68A090);

    /**
     * Cached once, since values() builds a new array on every call.
     */
    private static final Element[] VALUES = values();

    /**
     * Attacking type (row) against defending type (column), in ordinal order; MYSTERY is neutral
     * both ways. 0 = no effect, 1 = half, 2 = normal, 4 = super effective.
     */
    private static final int[][] CHART = {
            // NOR FIR WAT ELE GRA ICE FIG POI GRO FLY PSY BUG ROC GHO DRA DAR STE FAI MYS
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 1, 0, 2, 2, 1, 2, 2}, // NORMAL
            {2, 1, 1, 2, 4, 4, 2, 2, 2, 2, 2, 4, 1, 2, 1, 2, 4, 2, 2}, // FIRE
            {2, 4, 1, 2, 1, 2, 2, 2, 4, 2, 2, 2, 4, 2, 1, 2, 2, 2, 2}, // WATER
            {2, 2, 4, 1, 1, 2, 2, 2, 0, 4, 2, 2, 2, 2, 1, 2, 2, 2, 2}, // ELECTRIC
            {2, 1, 4, 2, 1, 2, 2, 1, 4, 1, 2, 1, 4, 2, 1, 2, 1, 2, 2}, // GRASS
            {2, 1, 1, 2, 4, 1, 2, 2, 4, 4, 2, 2, 2, 2, 4, 2, 1, 2, 2}, // ICE
            {4, 2, 2, 2, 2, 4, 2, 1, 2, 1, 1, 1, 4, 0, 2, 4, 4, 1, 2}, // FIGHTING
            {2, 2, 2, 2, 4, 2, 2, 1, 1, 2, 2, 2, 1, 1, 2, 2, 0, 4, 2}, // POISON
            {2, 4, 2, 4, 1, 2, 2, 4, 2, 0, 2, 1, 4, 2, 2, 2, 4, 2, 2}, // GROUND
            {2, 2, 2, 1, 4, 2, 4, 2, 2, 2, 2, 4, 1, 2, 2, 2, 1, 2, 2}, // FLYING
            {2, 2, 2, 2, 2, 2, 4, 4, 2, 2, 1, 2, 2, 2, 2, 0, 1, 2, 2}, // PSYCHIC
            {2, 1, 2, 2, 4, 2, 1, 1, 2, 1, 4, 2, 2, 1, 2, 4, 1, 1, 2}, // BUG
            {2, 4, 2, 2, 2, 4, 1, 2, 1, 4, 2, 4, 2, 2, 2, 2, 1, 2, 2}, // ROCK
            {0, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 2, 2, 4, 2, 1, 2, 2, 2}, // GHOST
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 2, 1, 0, 2}, // DRAGON
            {2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 4, 2, 2, 4, 2, 1, 2, 1, 2}, // DARK
            {2, 1, 1, 1, 2, 4, 2, 2, 2, 2, 2, 2, 4, 2, 2, 2, 1, 4, 2}, // STEEL
            {2, 1, 2, 2, 2, 2, 4, 1, 2, 2, 2, 2, 2, 2, 4, 4, 1, 2, 2}, // FAIRY
            {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, // MYSTERY
    };

    /**
     * Position of this type's icon in the 240x240 type sheet: rows of ten 24 pixel icons.
     */
    public final float textureX;
    public final float textureY;
    private final int color;

    Element(int color) {
        this.color = color;
        // The icon sits at column ordinal % 10 and row ordinal / 10. ROCK (ordinal 12) gives x = 2
        // * 24 = 48 and y = 1 * 24 = 24.
        this.textureX = (this.ordinal() % 10) * 24;
        this.textureY = (this.ordinal() / 10) * 24;
    }

    /**
     * @return the type's colour as 0xRRGGBB
     */
    public int getColor() {
        return this.color;
    }

    @Override
    public String m_7912_() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public int getIndex() {
        return this.ordinal();
    }

    public String getName() {
        // "FIRE" becomes "Fire".
        return this.name().charAt(0) + this.name().substring(1).toLowerCase(Locale.ROOT);
    }

    @Override
    public String getTranslationKey() {
        return "type." + this.name().toLowerCase(Locale.ROOT);
    }

    /**
     * @return the multiplier of an attack of the first type against the second, from 0 to 2
     */
    private static float getEffectivenessValue(Element attacking, Element defending) {
        // The chart holds twice the multiplier so halves fit in ints. 4 gives 2.0, 1 gives 0.5 and
        // 0 gives 0.0.
        return CHART[attacking.ordinal()][defending.ordinal()] / 2f;
    }

    public static Effectiveness getEffectiveness(Element attacking, Element defending) {
        return Effectiveness.of(getEffectivenessValue(attacking, defending));
    }

    /**
     * @param inverse in an inverse battle every multiplier other than 1 is inverted, and no effect
     *                becomes super effective
     * @return the product of the multipliers against every defending type
     */
    public static float getTotalEffectiveness(List<Element> defending, Element attacking, boolean inverse) {
        // An empty defending list gives 1, a neutral hit.
        float total = 1f;
        for (Element type : defending) {
            float value = getEffectivenessValue(attacking, type);
            if (inverse && value != 1f) {
                // Inverting swaps 2 and 0.5 and turns 0 into 2. FIRE against WATER and ROCK is 0.5
                // * 0.5 = 0.25 normally, but 2 * 2 = 4 when inverse.
                value = value == 0f ? 2f : 1f / value;
            }
            total *= value;
        }
        return total;
    }

    /**
     * @return a copy of the list without the given type; a list that would end up empty becomes
     * a list of NORMAL
     */
    public static List<Element> ignoreType(List<Element> types, Element ignore) {
        List<Element> result = Lists.newArrayList(types);
        // Removes only the first occurrence, so a list holding the type twice keeps one of them.
        result.remove(ignore);
        // Only an empty result is replaced. A list of just the ignored type therefore comes back
        // as [NORMAL].
        if (result.isEmpty()) {
            result.add(NORMAL);
        }
        return result;
    }

    /**
     * @return every type but MYSTERY
     */
    public static List<Element> getElements() {
        List<Element> elements = Lists.newArrayList(VALUES);
        elements.remove(MYSTERY);
        return elements;
    }

    public static List<Element> getAllTypes() {
        return Lists.newArrayList(VALUES);
    }

    public static String[] getTypeNames(boolean includeMystery) {
        List<Element> types = includeMystery ? getAllTypes() : getElements();
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getName();
        }
        return names;
    }

    /**
     * @param includeMystery whether MYSTERY may be picked
     * @param distinct       whether every picked type is different
     */
    public static List<Element> getRandomTypes(int amount, boolean includeMystery, boolean distinct) {
        List<Element> pool = includeMystery ? getAllTypes() : getElements();
        if (distinct) {
            // Shuffles a fresh copy, so VALUES keeps its order.
            Collections.shuffle(pool, RandomHelper.getRandom());
            // Gives fewer types than asked when amount exceeds the pool: at most 18, or 19 with
            // MYSTERY.
            return Lists.newArrayList(pool.subList(0, Math.min(amount, pool.size())));
        }
        List<Element> result = Lists.newArrayList();
        // An amount of 0 or less gives an empty list. The same type may be picked more than once.
        for (int i = 0; i < amount; i++) {
            result.add(RandomHelper.getRandomElementFromList(pool));
        }
        return result;
    }

    /**
     * Looks a type up by name, ignoring case.
     *
     * @return the type, or null if no type has that name
     */
    @Nullable
    public static Element parseOrNull(String name) {
        if (name == null) {
            return null;
        }
        for (Element element : VALUES) {
            // The name is trimmed and compared without case, so " fire " finds FIRE. MYSTERY can
            // be parsed by name too.
            if (element.name().equalsIgnoreCase(name.trim())) {
                return element;
            }
        }
        return null;
    }

    /**
     * Like parseOrNull, but an unknown name gives NORMAL.
     */
    public static Element parseType(String name) {
        Element element = parseOrNull(name);
        return element == null ? NORMAL : element;
    }

    /**
     * @return the type with the given index; indices wrap around, so the type after FAIRY is NORMAL
     * and the one before NORMAL is FAIRY (MYSTERY is skipped)
     */
    public static Element parseType(int index) {
        // MYSTERY's ordinal is the count of the types before it (18), so MYSTERY must stay last.
        // floorMod keeps negatives in range: 18 gives NORMAL and -1 gives FAIRY.
        int count = MYSTERY.ordinal();
        return VALUES[Math.floorMod(index, count)];
    }

    /**
     * Reads a type from its name in any case and writes it in upper case.
     */
    public static class TypeAdapter implements JsonSerializer<Element>, JsonDeserializer<Element> {
        @Override
        public Element deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Element element = parseOrNull(json.getAsString());
            if (element == null) {
                // Unlike parseType(String), an unknown name fails the read instead of becoming
                // NORMAL.
                throw new JsonParseException("Unknown type: " + json.getAsString());
            }
            return element;
        }

        @Override
        public JsonElement serialize(Element src, Type typeOfSrc, JsonSerializationContext context) {
            // Writes the upper-case constant name, which parseOrNull reads back.
            return new JsonPrimitive(src.name());
        }
    }
}
