/*
 * Names Pokémon form strings as constants and maps an element type, a terrain or a nature to one
 * of them. Callers compare or store these strings, so the value matters, not the constant name.
 * Several names share a value, and a few values differ from their names. getFromType,
 * getFromTerrain and getToxtricityFormFromNature each switch over an enum and fall back to a
 * default for any case they do not list.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;

/**
 * There are several forms which need to be accessed in the codebase.
 *
 * There are also several which are used as display names or are otherwise forms that we're unlikely to check against.
 */
public class PixelmonForms {
    /**
     * NONE is what getFromType returns for any element it does not list.
     */
    public static String NONE = "";
    /**
     * The final String constants here are compile-time constants, so classes compiled against them
     * hold a copy of each value. After a value changes, those classes must be rebuilt to see it.
     */
    public static final String RAIN = "rain";
    public static final String SUN = "sun";
    /**
     * ICE is also what getFromType returns for the ice element, since the element block further
     * down has no ice entry of its own.
     */
    public static final String ICE = "ice";
    /**
     * Comparisons against ETERNAL_FLOWER use its stored value, which differs from the constant's
     * name, so search by value when tracing where data uses it.
     */
    public static final String ETERNAL_FLOWER = "az";
    public static final String SIRDOOFUSIII = "sirdoofusiii";
    public static final String ICE_RIDER = "icerider";
    public static final String SHADOW_RIDER = "shadowrider";
    //<editor-fold desc="Unown_Forms">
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
    /**
     * Besides the single lower-case letters above, Unown has these two word-valued forms. No other
     * constant here has a single-letter value, so the letter forms cannot collide with another
     * form.
     */
    public static final String UNOWN_QUESTION = "question";
    public static final String UNOWN_EXCLAMATION = "exclamation";
    //</editor-fold>
    //<editor-fold desc="Morpeko_Forms">
    public static final String FULL_BELLY = "fullbelly";
    public static final String HANGRY = "hangry";
    //</editor-fold>
    //<editor-fold desc="Palafin_Forms">
    public static final String HERO = "hero";
    //</editor-fold>
    public static final String CROWNED = "crowned";
    public static final String ETERNAMAX = "eternamax";
    //<editor-fold desc="Wishiwashi_Forms">
    public static final String SCHOOL = "school";
    public static final String SOLO = "solo";
    //</editor-fold>
    //<editor-fold desc="Greninja_Forms">
    public static final String ASH = "ash";
    public static final String BATTLE_BOND = "battle_bond";
    //</editor-fold>
    public static final String SHIELD = "shield";
    public static final String BLADE = "blade";
    public static final String GORGING = "gorging";
    public static final String GULPING = "gulping";
    //<editor-fold desc="Darmanitan_Forms">
    public static final String ZEN = "zen";
    /**
     * This value begins with GALARIAN's value, so a startsWith check on GALARIAN also matches it.
     */
    public static final String ZEN_GALARIAN = "galarian_zen";
    //</editor-fold>
    public static final String STANDARD = "";
    /**
     * Holds the same string as GALARIAN, so a stored form cannot tell which of the two constants
     * produced it.
     */
    public static final String STANDARD_GALARIAN = "galarian";
    public static final String ULTRA = "ultra";
    //<editor-fold desc="Necrozma_Forms">
    public static final String DAWN_WINGS = "dawn";
    /**
     * Has the same value as DUSK in the Lycanroc block, so code comparing a form string against
     * either one matches both.
     */
    public static final String DUSK_MANE = "dusk";
    //</editor-fold>
    public static final String ORIGIN = "origin";
    public static final String ALTERED = "altered";
    //<editor-fold desc="Cherrim_Forms">
    public static final String OVERCAST = "overcast";
    public static final String SUNSHINE = "sunshine";
    //</editor-fold>
    public static final String NEUTRAL = "neutral";
    public static final String ACTIVE = "active";
    //<editor-fold desc="Lycanroc_Forms">
    public static final String DUSK = "dusk";
    public static final String MIDNIGHT = "midnight";
    public static final String MIDDAY = "midday";
    //</editor-fold>
    //<editor-fold desc="Minior_Forms">
    public static final String METEOR = "meteor";
    public static final String CORE = "core";
    //</editor-fold>
    public static final String BLOCKY = "blocky";
    /**
     * SPIKY_EAR and the three cloak constants store shorter values than their names. The cloak
     * values are the only results getFromTerrain can return.
     */
    public static final String SPIKY_EAR = "spiky";
    public static final String PLANT_CLOAK = "plant";
    public static final String SANDY_CLOAK = "sandy";
    public static final String TRASH_CLOAK = "trash";
    public static final String SUMMER = "summer";
    public static final String AUTUMN = "autumn";
    public static final String WINTER = "winter";
    public static final String SPRING = "spring";
    //<editor-fold desc="Deoxys_Forms">
    public static final String ATTACK = "attack";
    public static final String DEFENSE = "defense";
    public static final String SPEED = "speed";
    //</editor-fold>
    //<editor-fold desc="Eiscue_Forms">
    public static final String NOICE_FACE = "noice_face";
    public static final String ICE_FACE = "ice_face";
    //</editor-fold>
    public static final String BURN = "burn";
    public static final String CHILL = "chill";
    public static final String DOUSE = "douse";
    public static final String SHOCK = "shock";
    public static final String CONFINED = "confined";
    public static final String UNBOUND = "unbound";
    public static final String INCARNATE = "incarnate";
    //<editor-fold desc="Tornadus_Forms">
    public static final String THERIAN = "therian";
    //</editor-fold>
    public static final String GIBBOUS = "gibbous";
    public static final String QUARTER = "quarter";
    public static final String FULL = "full";
    public static final String NEW_MOON = "new_moon";
    public static final String CRESCENT = "crescent";
    public static final String ARIA = "aria";
    public static final String PIROUETTE = "pirouette";
    public static final String BAILE = "baile";
    public static final String POM_POM = "pompom";
    public static final String PA_U = "pau";
    public static final String SENSU = "sensu";

    public static final String ANTIQUE = "antique";
    public static final String PHONY = "phony";
    //<editor-fold desc="Rotom_Forms">
    public static final String HEAT = "heat";
    //</editor-fold>
    //<editor-fold desc="Rotom_Forms">
    public static final String WASH = "wash";
    //</editor-fold>
    //<editor-fold desc="Rotom_Forms">
    public static final String FROST = "frost";
    //</editor-fold>
    //<editor-fold desc="Rotom_Forms">
    public static final String FAN = "fan";
    //</editor-fold>
    //<editor-fold desc="Rotom_Forms">
    public static final String MOW = "mow";
    //</editor-fold>
    //<editor-fold desc="Shaymin_Forms">
    public static final String SKY = "sky";
    //</editor-fold>
    //<editor-fold desc="Shaymin_Forms">
    public static final String LAND = "land";
    //</editor-fold>
    //<editor-fold desc="Toxtricity_Forms">
    public static final String AMPED = "amped";
    /**
     * Stores its value with no separator, unlike BATTLE_BOND or NOICE_FACE. Build lookups from the
     * constant, not from its name.
     */
    public static final String LOW_KEY = "lowkey";
    //</editor-fold>
    //<editor-fold desc="Urshifu_Forms">
    public static final String RAPID_STRIKE = "rapidstrike";
    public static final String SINGLE_STRIKE = "singlestrike";
    //</editor-fold>
    //<editor-fold desc="Alcremie_Forms">
    public static final String STRAWBERRY = "strawberry";
    public static final String BERRY = "berry";
    public static final String LOVE = "love";
    public static final String STAR = "star";
    public static final String CLOVER = "clover";
    public static final String FLOWER = "flower";
    public static final String RIBBON = "ribbon";
    //</editor-fold>
    //<editor-fold desc="Pumpkaboo_Gourgeist_Forms">
    public static final String PUMPKIN = "pumpkin";
    //</editor-fold>
    //<editor-fold desc="Zygarde_Forms">
    public static final String TEN_PERCENT = "ten_percent";
    public static final String FIFTY_PERCENT = "fifty_percent";
    public static final String COMPLETE = "complete";
    //</editor-fold>
    public static final String ORDINARY = "ordinary";
    public static final String RESOLUTE = "resolute";
    public static final String BLACK = "black";
    public static final String WHITE = "white";
    public static final String EAST = "east";
    public static final String WEST = "west";
    public static final String BUSTED = "busted";
    //<editor-fold desc="Mimikyu_Forms">
    public static final String DISGUISED = "disguised";
    //</editor-fold>
    public static final String ZERO = "zero";
    //<editor-fold desc="Paldean Tauros_Forms">
    public static final String COMBAT_BREED = "combat_breed";
    public static final String BLAZE_BREED = "blaze_breed";
    public static final String AQUA_BREED = "aqua_breed";
    //</editor-fold>
    //<editor-fold desc="Regional_Forms">
    public static final String ALOLAN = "alolan";
    /**
     * Same value as STANDARD_GALARIAN and a prefix of ZEN_GALARIAN, so prefix matching on it is
     * not specific to this regional form.
     */
    public static final String GALARIAN = "galarian";
    public static final String HISUIAN = "hisuian";
    public static final String PALDEAN = "paldean";
    //</editor-fold>
    //<editor-fold desc="Mega_Forms">
    public static final String MEGA = "mega";
    /**
     * Mega variants append a suffix to MEGA's value with no separator, so a startsWith check on
     * MEGA matches MEGA, MEGA_X and MEGA_Y alike.
     */
    public static final String MEGA_X = "megax";
    public static final String MEGA_Y = "megay";
    //</editor-fold>
    //<editor-fold desc="Gigantamax_Forms">
    public static final String GIGANTAMAX = "gmax";
    /**
     * GIGANTAMAX's value is a prefix of both variants, so prefix checks on it match all three.
     */
    public static final String GIGANTAMAX_SS = "gmaxss";
    public static final String GIGANTAMAX_RS = "gmaxrs";
    //</editor-fold>
    //<editor-fold desc="Primal_Forms">
    public static final String PRIMAL = "primal";
    //</editor-fold>
    //<editor-fold desc="Element_Forms">
    public static final String NORMAL = "normal";
    /**
     * The element block has no ice entry; getFromType uses ICE from the top of the class for that
     * element.
     */
    public static final String GRASS = "grass";
    public static final String FIRE = "fire";
    public static final String WATER = "water";
    public static final String FLYING = "flying";
    public static final String BUG = "bug";
    public static final String POISON = "poison";
    public static final String ELECTRIC = "electric";
    public static final String PSYCHIC = "psychic";
    public static final String ROCK = "rock";
    public static final String GROUND = "ground";
    public static final String DARK = "dark";
    public static final String GHOST = "ghost";
    public static final String STEEL = "steel";
    public static final String FIGHTING = "fighting";
    public static final String DRAGON = "dragon";
    public static final String FAIRY = "fairy";
    //</editor-fold>
    //<editor-fold desc="Creator_Forms">
    public static final String CREATOR = "online";
    //</editor-fold>
    public static final String BASE = "base";
    public static final String SHORN = "shorn";

    /**
     * Returns the form constant spelled like the element for each listed type. The NORMAL form
     * constant is never returned here: any element not listed falls to default and gets NONE. A
     * null type throws NullPointerException, since switching on a null enum does.
     */
    public static String getFromType(Element type) {
        switch (type) {
            case FIRE: return FIRE;
            case WATER: return WATER;
            case ELECTRIC: return ELECTRIC;
            case GRASS: return GRASS;
            case ICE: return ICE;
            case FIGHTING: return FIGHTING;
            case POISON: return POISON;
            case GROUND: return GROUND;
            case FLYING: return FLYING;
            case PSYCHIC: return PSYCHIC;
            case BUG: return BUG;
            case ROCK: return ROCK;
            case GHOST: return GHOST;
            case DRAGON: return DRAGON;
            case DARK: return DARK;
            case STEEL: return STEEL;
            case FAIRY: return FAIRY;
            default: return PixelmonForms.NONE;
        }
    }

    /**
     * Sand and Cave share the sandy cloak and Grass gives the plant cloak. Every other terrain
     * type falls to the trash cloak, including any added to TerrainExamine.TerrainType without a
     * case here. A null terrain throws NullPointerException.
     */
    public static String getFromTerrain(TerrainExamine.TerrainType terrain) {
        switch (terrain) {
            case Sand:
            case Cave:
                return SANDY_CLOAK;
            case Grass:
                return PLANT_CLOAK;
            default:
                return TRASH_CLOAK;
        }
    }

    /**
     * The thirteen listed natures give AMPED and every other nature gives LOW_KEY, so a nature
     * added without a case here becomes low-key. A null nature throws NullPointerException.
     */
    public static String getToxtricityFormFromNature(Nature nature) {
        switch (nature) {
            case HARDY:
            case BRAVE:
            case ADAMANT:
            case NAUGHTY:
            case DOCILE:
            case IMPISH:
            case LAX:
            case HASTY:
            case JOLLY:
            case NAIVE:
            case RASH:
            case SASSY:
            case QUIRKY:
                return AMPED;
            default:
                return LOW_KEY;
        }
    }
}
