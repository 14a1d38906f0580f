package com.pixelmonmod.pixelmon.api.pokemon.species.tags;

/**
 * Convenience class for any and all tags we have applied to species in our standard JSON files
 */
public class Tags {
    // Defines whether a form is selectable to switch to at the day care
    public static final String DAY_CARE_SELECTABLE = "day_care_selectable";

    // Form tags
    public static final String LEGENDARY = "legendary";
    /**
     * Tag strings must match the species JSON exactly, since lookups compare whole strings.
     */
    public static final String MYTHICAL = "mythical";
    /**
     * No underscore here, unlike day_care_selectable and cannot_dynamax.
     */
    public static final String ULTRA_BEAST = "ultrabeast";

    // Regional forms
    public static final String GALARIAN = "galarian";
    /**
     * These four values must stay equal to the strings in FormTags.regionalTags, or getRegionalTag
     * and isAlolan and the like disagree.
     */
    public static final String ALOLAN = "alolan";
    public static final String HISUIAN = "hisuian";
    public static final String PALDEAN = "paldean";

    // In game form categories/tags
    public static final String TEMPORARY = "temp";
    /**
     * Mega and gmax forms are in-game categories, separate from the regional tags.
     */
    public static final String MEGA = "mega";
    public static final String GIGANTAMAX = "gmax";
    public static final String TRANSFORMS_ON_BEAST_BALL = "transformsonbeastball";
    public static final String THREE_IVS = "threeivs";
    public static final String REGIONAL = "regional";
    public static final String VER_1 = "ver1";
    public static final String VER_2 = "ver2";
    public static final String CANNOT_DYNAMAX = "cannot_dynamax";

    // Feature "tags"
    public static final String UNBATTLEBALE = "unbattleable";
    public static final String UNCATCHABLE = "uncatchable";
    public static final String UNBREEDABLE = "unbreedable";
    public static final String WALKS_ON_WATER = "walksonwater";
    public static final String WALKS_ON_LAVA = "walksonlava";
    public static final String UNDEXABLE = "undexable";
}
