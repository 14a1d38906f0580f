/*
 * Holds the string keys that name forms, grouped by the species or mechanic they belong to, plus
 * two helpers that turn a battle element or a terrain type into a form key. Keys are plain
 * strings, so some constants in different groups share one value, such as DUSK and DUSK_MANE or
 * GALARIAN and STANDARD_GALARIAN. Spelling also varies between underscores and run-together words.
 * getFromType returns constants from this class, while getFromTerrain returns literals that match
 * the cloak constants.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;

public class PixelmonForms {

    /**
     * The key to the default form in Pixelmon's registry.
     */
    public static String NONE = "";
    /**
     * ICE doubles as the type key that getFromType returns for the ICE element.
     */
    public static final String RAIN = "rain", SUN = "sun", ICE = "ice";

    /**
     * This two-letter value is distinct from the single-letter Unown keys below, so it never
     * collides with UNOWN_A or UNOWN_Z.
     */
    public static final String ETERNAL_FLOWER = "az";
    public static final String SIRDOOFUSIII = "sirdoofusiii";
    public static final String ICE_RIDER = "icerider";
    public static final String SHADOW_RIDER = "shadowrider";

    /**
     * The Unown keys are the 26 lower-case letters plus question and exclamation, 28 in all.
     */
    public static final String UNOWN_A = "a";
    public static final String UNOWN_B = "b";
    public static final String UNOWN_C = "c";
    public static final String UNOWN_D = "d";
    public static final String UNOWN_E = "e";
    public static final String UNOWN_F = "f";
    public static final String UNOWN_G = "g";
    public static final String UNOWN_H = "h";
    public static final String UNOWN_I = "i";
    public static final String UNOWN_J = "j";
    public static final String UNOWN_K = "k";
    public static final String UNOWN_L = "l";
    public static final String UNOWN_M = "m";
    public static final String UNOWN_N = "n";
    public static final String UNOWN_O = "o";
    public static final String UNOWN_P = "p";
    public static final String UNOWN_Q = "q";
    public static final String UNOWN_R = "r";
    public static final String UNOWN_S = "s";
    public static final String UNOWN_T = "t";
    public static final String UNOWN_U = "u";
    public static final String UNOWN_V = "v";
    public static final String UNOWN_W = "w";
    public static final String UNOWN_X = "x";
    public static final String UNOWN_Y = "y";
    public static final String UNOWN_Z = "z";
    public static final String UNOWN_QUESTION = "question";
    public static final String UNOWN_EXCLAMATION = "exclamation";

    public static final String FULL_BELLY = "fullbelly";
    public static final String HANGRY = "hangry";
    public static final String HERO = "hero";
    public static final String CROWNED = "crowned";

    public static final String SCHOOL = "school";
    public static final String SOLO = "solo";

    public static final String ASH = "ash";
    public static final String BATTLE_BOND = "battle_bond";

    public static final String SHIELD = "shield";
    public static final String BLADE = "blade";

    public static final String GORGING = "gorging";
    public static final String GULPING = "gulping";

    /**
     * The Galarian Zen key is galarian_zen, with the regional word first, so it can't be built by
     * appending a suffix to ZEN.
     */
    public static final String ZEN = "zen",
            ZEN_GALARIAN = "galarian_zen";

    /**
     * STANDARD holds the same value NONE starts with, so a form stored under one is found under
     * the other. NONE is not final, so reassigning it would separate the two and also change
     * getFromType's fallback.
     */
    public static final String STANDARD = "";
    public static final String STANDARD_GALARIAN = "galarian";

    public static final String ULTRA = "ultra";

    /**
     * DUSK_MANE's value equals DUSK's below, so the two can't be told apart by value.
     */
    public static final String DAWN_WINGS = "dawn", DUSK_MANE = "dusk", ORIGIN = "origin";

    public static final String ALTERED = "altered";

    public static final String OVERCAST = "overcast";
    public static final String SUNSHINE = "sunshine";

    public static final String NEUTRAL = "neutral",
            ACTIVE = "active",
            DUSK = "dusk",
            MIDNIGHT = "midnight",
            MIDDAY = "midday";

    public static final String METEOR = "meteor", CORE = "core";

    public static final String BLOCKY = "blocky";

    public static final String SPIKY_EAR = "spiky";

    /**
     * These three values are what getFromTerrain returns, but that method writes them as literals,
     * so changing them here does not change it.
     */
    public static final String PLANT_CLOAK = "plant",
            SANDY_CLOAK = "sandy",
            TRASH_CLOAK = "trash";

    public static final String SUMMER = "summer",
    AUTUMN = "autumn",
    WINTER = "winter",
    SPRING = "spring";

    public static final String ATTACK = "attack", DEFENSE = "defense", SPEED = "speed";

    public static final String NOICE_FACE = "noice_face", ICE_FACE = "ice_face";

    public static final String BURN = "burn", CHILL = "chill", DOUSE = "douse", SHOCK = "shock";

    public static final String CONFINED = "confined", UNBOUND = "unbound";

    public static final String INCARNATE = "incarnate", THERIAN = "therian";

    /**
     * The moon phase keys mix styles: NEW_MOON keeps an underscore while the others are single
     * words.
     */
    public static final String GIBBOUS = "gibbous";
    public static final String QUARTER = "quarter";
    public static final String FULL = "full";
    public static final String NEW_MOON = "new_moon";
    public static final String CRESCENT = "crescent";

    public static final String ARIA = "aria", PIROUETTE = "pirouette";

    public static final String BAILE = "baile";
    public static final String POM_POM = "pompom";
    public static final String PA_U = "pau";
    public static final String SENSU = "sensu";

    public static final String AUTHENTIC = "authentic",
            PHONEY = "phoney";

    public static final String HEAT = "heat", WASH = "wash", FROST = "frost", FAN = "fan", MOW = "mow";

    public static final String SKY = "sky", LAND = "land";

    public static final String AMPED = "amped", LOW_KEY = "lowkey";

    public static final String RAPID_STRIKE = "rapidstrike", SINGLE_STRIKE = "singlestrike";

    public static final String STRAWBERRY = "strawberry";
    public static final String BERRY = "berry";
    public static final String LOVE = "love";
    public static final String STAR = "star";
    public static final String CLOVER = "clover";
    public static final String FLOWER = "flower";
    public static final String RIBBON = "ribbon";

    public static final String PUMPKIN = "pumpkin";

    public static final String TEN_PERCENT = "ten_percent";
    public static final String FIFTY_PERCENT = "fifty_percent";
    public static final String COMPLETE = "complete";

    public static final String ORDINARY = "ordinary";
    public static final String RESOLUTE = "resolute";

    public static final String BLACK = "black";
    public static final String WHITE = "white";

    public static final String EAST = "east";
    public static final String WEST = "west";

    public static final String BUSTED = "busted";
    public static final String ZERO = "zero";

    public static final String COMBAT_BREED = "combat_breed";
    public static final String BLAZE_BREED = "blaze_breed";
    public static final String AQUA_BREED = "aqua_breed";

    public static final String ALOLAN = "alolan";
    public static final String GALARIAN = "galarian";
    public static final String HISUIAN = "hisuian";
    public static final String PALDEAN = "paldean";

    /**
     * Mega keys join the suffix with no separator (megax, megay), as do the Gigantamax variants
     * gmaxss and gmaxrs.
     */
    public static final String MEGA = "mega";
    public static final String MEGA_X = "megax";
    public static final String MEGA_Y = "megay";

    public static final String GIGANTAMAX = "gmax";
    public static final String GIGANTAMAX_SS = "gmaxss";
    public static final String GIGANTAMAX_RS = "gmaxrs";

    public static final String PRIMAL = "primal";

    /**
     * These type keys, together with ICE near the top, back getFromType. NORMAL is the only one
     * here that the method never returns.
     */
    public static final String NORMAL = "normal", GRASS = "grass", FIRE = "fire", WATER = "water", FLYING = "flying", BUG = "bug", POISON = "poison", ELECTRIC = "electric", PSYCHIC = "psychic", ROCK = "rock", GROUND = "ground", DARK = "dark", GHOST = "ghost", STEEL = "steel", FIGHTING = "fighting", DRAGON = "dragon", FAIRY = "fairy";

    public static final String CREATOR = "online";

    public static final String BASE = "base";

    public static final String SHORN = "shorn";

    /**
     * Maps each listed Element to the key with the same name, so Element.FIRE gives fire. Any
     * Element without its own case falls to default and gets NONE's current value. A null type
     * throws NullPointerException, because the switch has no null case.
     */
    public static String getFromType(Element type) {
        return switch (type) {
            case FIRE -> FIRE;
            case WATER -> WATER;
            case ELECTRIC -> ELECTRIC;
            case GRASS -> GRASS;
            case ICE -> ICE;
            // Returns a literal equal to FIGHTING's value rather than the constant, so the two
            // must be kept identical by hand.
            case FIGHTING -> "fighting";
            case POISON -> POISON;
            case GROUND -> GROUND;
            case FLYING -> FLYING;
            case PSYCHIC -> PSYCHIC;
            case BUG -> BUG;
            case ROCK -> ROCK;
            case GHOST -> GHOST;
            case DRAGON -> DRAGON;
            case DARK -> DARK;
            case STEEL -> STEEL;
            case FAIRY -> FAIRY;
            default -> NONE;
        };
    }
    /**
     * Grass gives plant, Cave and Sand both give sandy, and every other terrain gives trash,
     * including any constant added later. A null terrain throws NullPointerException from the
     * switch.
     */
    public static String getFromTerrain(TerrainExamine.TerrainType terrain) {
        return switch (terrain) {
            case Grass -> "plant";
            case Cave, Sand -> "sandy";
            default -> "trash";
        };
    }
}
