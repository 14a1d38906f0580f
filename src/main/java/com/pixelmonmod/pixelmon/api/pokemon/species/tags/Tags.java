/*
 * Collects the string keys used as species tags, so code can compare tags against shared constants
 * instead of repeated literals. Every value is lowercase. Most values join words with no
 * separator, while a few, such as day_care_selectable and cannot_dynamax, use underscores.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.tags;

public class Tags {
    public static final String DAY_CARE_SELECTABLE = "day_care_selectable";
    public static final String LEGENDARY = "legendary";
    public static final String MYTHICAL = "mythical";
    public static final String ULTRA_BEAST = "ultrabeast";
    public static final String GALARIAN = "galarian";
    public static final String ALOLAN = "alolan";
    public static final String HISUIAN = "hisuian";
    public static final String PALDEAN = "paldean";
    /**
     * The constant name and its value differ here: TEMPORARY holds the short form temp.
     */
    public static final String TEMPORARY = "temp";
    public static final String MEGA = "mega";
    /**
     * GIGANTAMAX holds the shorter value gmax.
     */
    public static final String GIGANTAMAX = "gmax";
    public static final String TRANSFORMS_ON_BEAST_BALL = "transformsonbeastball";
    public static final String THREE_IVS = "threeivs";
    public static final String REGIONAL = "regional";
    public static final String VER_1 = "ver1";
    public static final String VER_2 = "ver2";
    public static final String CANNOT_DYNAMAX = "cannot_dynamax";
    /**
     * Code refers to this by the name UNBATTLEBALE; the stored value is unbattleable.
     */
    public static final String UNBATTLEBALE = "unbattleable";
    public static final String UNCATCHABLE = "uncatchable";
    public static final String UNBREEDABLE = "unbreedable";
    public static final String WALKS_ON_WATER = "walksonwater";
    public static final String WALKS_ON_LAVA = "walksonlava";
    public static final String UNDEXABLE = "undexable";
    /**
     * This key and the next share a prefix, so only an exact comparison tells them apart; a prefix
     * check would match both.
     */
    public static final String ELIGIBLE_FOR_SKY_BATTLES = "eligible_for_sky_battles";
    public static final String ELIGIBLE_FOR_SKY_BATTLES_WITH_LEVITATE = "eligible_for_sky_battles_with_levitate";
}
