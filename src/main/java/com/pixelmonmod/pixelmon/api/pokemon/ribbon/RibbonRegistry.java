/*
 * Defines the ribbon kinds the game knows about and the static entry points for registering and
 * finding them. Ribbon json is parsed with a Gson into a RibbonType, which is then stored in
 * RegistryManager under the string returned by its id(). The constants and getRibbon build
 * RegistryValue handles from those same strings, so a handle and a registered ribbon are linked
 * only by matching text. The class holds no instance state; GSON, every handle and GROUP_28 are
 * built once when the class initializes, in the order they are declared. getAll and
 * sortRibbonByName work on whatever RegistryManager holds or on a caller's list of Ribbon objects.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.pixelmonmod.api.registry.RegistryManager;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.json.RibbonTypeTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PalettePropertiesTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceLocationTypeAdapter;
import com.pixelmonmod.pixelmon.api.pokemon.species.typeadapters.ResourceWithFallbackTypeAdapter;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * The unchecked warning comes from building the generic GROUP_28 array from a raw RegistryValue
 * array.
 */
@SuppressWarnings("unchecked")
public class RibbonRegistry {
    /**
     * Shared Gson with the type adapters RibbonType needs, covering its own fields, resource
     * locations, fallback resources and palettes (model locators inside palettes are read by the palette codec). Pretty printing only changes how
     * output is written, not what can be read. A RibbonType parsed by a Gson without these
     * adapters falls back to Gson's default reflection for those types.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .registerTypeAdapter(RibbonType.class, new RibbonTypeTypeAdapter())
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocationTypeAdapter())
            .registerTypeAdapter(ResourceWithFallback.class, new ResourceWithFallbackTypeAdapter())
            .registerTypeAdapter(PaletteProperties.class, new PalettePropertiesTypeAdapter())
            .create();

    /**
     * Each constant is a handle keyed by the lower-case string, not by the field name. It resolves
     * to a ribbon only if a registered RibbonType has the same id() string, so changing a string
     * here or in the ribbon's id breaks the link.
     */
    public static final RegistryValue<RibbonType> DAY_CARE = RegistryValue.of(RibbonType.class, "day_care");
    /**
     * CHAMPION's key is the bare "champion", and the regional handles below put a region name and
     * an underscore in front of it. So "kanto_champion" is a separate key that shares no entry
     * with "champion", and each must be registered by its own ribbon.
     */
    public static final RegistryValue<RibbonType> CHAMPION = RegistryValue.of(RibbonType.class, "champion");
    /**
     * Regional champion keys follow a region_champion pattern, with the region first. A lookup
     * that builds a key from a region name must add the "_champion" suffix, for example "kanto"
     * becomes "kanto_champion".
     */
    public static final RegistryValue<RibbonType> KANTO_CHAMPION = RegistryValue.of(RibbonType.class, "kanto_champion");
    public static final RegistryValue<RibbonType> ORANGE_CHAMPION = RegistryValue.of(RibbonType.class, "orange_champion");
    public static final RegistryValue<RibbonType> JOHTO_CHAMPION = RegistryValue.of(RibbonType.class, "johto_champion");
    public static final RegistryValue<RibbonType> HOENN_CHAMPION = RegistryValue.of(RibbonType.class, "hoenn_champion");
    public static final RegistryValue<RibbonType> SINNOH_CHAMPION = RegistryValue.of(RibbonType.class, "sinnoh_champion");
    public static final RegistryValue<RibbonType> UNOVA_CHAMPION = RegistryValue.of(RibbonType.class, "unova_champion");
    public static final RegistryValue<RibbonType> KALOS_CHAMPION = RegistryValue.of(RibbonType.class, "kalos_champion");
    public static final RegistryValue<RibbonType> ALOLA_CHAMPION = RegistryValue.of(RibbonType.class, "alola_champion");
    /**
     * GALAR_CHAMPION closes the run of ten regional champion handles that begins with
     * KANTO_CHAMPION. A new region added here needs a matching ribbon whose id() returns the same
     * region_champion string, or the handle will have nothing registered under its key.
     */
    public static final RegistryValue<RibbonType> GALAR_CHAMPION = RegistryValue.of(RibbonType.class, "galar_champion");
    /**
     * Every contest family, COOL, BEAUTY, CUTE, SMART and TOUGH, has six entries with the suffixes
     * in the same order: none, super, hyper, master, great, ultra. A new family should keep that
     * order so the blocks stay parallel.
     */
    public static final RegistryValue<RibbonType> COOL = RegistryValue.of(RibbonType.class, "cool");
    /**
     * Tier keys are built as the family name, an underscore and the tier, so "cool" plus "_super"
     * gives "cool_super". The base family handle COOL carries no suffix at all, which means its
     * key is just the family name.
     */
    public static final RegistryValue<RibbonType> COOL_SUPER = RegistryValue.of(RibbonType.class, "cool_super");
    public static final RegistryValue<RibbonType> COOL_HYPER = RegistryValue.of(RibbonType.class, "cool_hyper");
    public static final RegistryValue<RibbonType> COOL_MASTER = RegistryValue.of(RibbonType.class, "cool_master");
    public static final RegistryValue<RibbonType> COOL_GREAT = RegistryValue.of(RibbonType.class, "cool_great");
    /**
     * COOL_ULTRA ends the COOL block. With six tiers for each of the five families, COOL through
     * TOUGH_ULTRA comes to 5 × 6 = 30 handles, and the BEAUTY block starts on the next line.
     */
    public static final RegistryValue<RibbonType> COOL_ULTRA = RegistryValue.of(RibbonType.class, "cool_ultra");
    public static final RegistryValue<RibbonType> BEAUTY = RegistryValue.of(RibbonType.class, "beauty");
    public static final RegistryValue<RibbonType> BEAUTY_SUPER = RegistryValue.of(RibbonType.class, "beauty_super");
    public static final RegistryValue<RibbonType> BEAUTY_HYPER = RegistryValue.of(RibbonType.class, "beauty_hyper");
    public static final RegistryValue<RibbonType> BEAUTY_MASTER = RegistryValue.of(RibbonType.class, "beauty_master");
    public static final RegistryValue<RibbonType> BEAUTY_GREAT = RegistryValue.of(RibbonType.class, "beauty_great");
    public static final RegistryValue<RibbonType> BEAUTY_ULTRA = RegistryValue.of(RibbonType.class, "beauty_ultra");
    public static final RegistryValue<RibbonType> CUTE = RegistryValue.of(RibbonType.class, "cute");
    public static final RegistryValue<RibbonType> CUTE_SUPER = RegistryValue.of(RibbonType.class, "cute_super");
    public static final RegistryValue<RibbonType> CUTE_HYPER = RegistryValue.of(RibbonType.class, "cute_hyper");
    public static final RegistryValue<RibbonType> CUTE_MASTER = RegistryValue.of(RibbonType.class, "cute_master");
    public static final RegistryValue<RibbonType> CUTE_GREAT = RegistryValue.of(RibbonType.class, "cute_great");
    /**
     * Each family block repeats the same six suffixes, so swapping the family name gives the
     * parallel key. For example "cute_master" pairs with "tough_master".
     */
    public static final RegistryValue<RibbonType> CUTE_ULTRA = RegistryValue.of(RibbonType.class, "cute_ultra");
    public static final RegistryValue<RibbonType> SMART = RegistryValue.of(RibbonType.class, "smart");
    public static final RegistryValue<RibbonType> SMART_SUPER = RegistryValue.of(RibbonType.class, "smart_super");
    public static final RegistryValue<RibbonType> SMART_HYPER = RegistryValue.of(RibbonType.class, "smart_hyper");
    public static final RegistryValue<RibbonType> SMART_MASTER = RegistryValue.of(RibbonType.class, "smart_master");
    public static final RegistryValue<RibbonType> SMART_GREAT = RegistryValue.of(RibbonType.class, "smart_great");
    public static final RegistryValue<RibbonType> SMART_ULTRA = RegistryValue.of(RibbonType.class, "smart_ultra");
    public static final RegistryValue<RibbonType> TOUGH = RegistryValue.of(RibbonType.class, "tough");
    public static final RegistryValue<RibbonType> TOUGH_SUPER = RegistryValue.of(RibbonType.class, "tough_super");
    public static final RegistryValue<RibbonType> TOUGH_HYPER = RegistryValue.of(RibbonType.class, "tough_hyper");
    public static final RegistryValue<RibbonType> TOUGH_MASTER = RegistryValue.of(RibbonType.class, "tough_master");
    public static final RegistryValue<RibbonType> TOUGH_GREAT = RegistryValue.of(RibbonType.class, "tough_great");
    /**
     * TOUGH_ULTRA is the last contest-tier handle. Nothing in this class groups the 30 contest
     * handles into an array, so code that walks them has to list them itself.
     */
    public static final RegistryValue<RibbonType> TOUGH_ULTRA = RegistryValue.of(RibbonType.class, "tough_ultra");
    /**
     * From here on, the handles follow no shared suffix scheme, and apart from the ROWDY to SLUMP
     * run below, no array in this class collects them.
     */
    public static final RegistryValue<RibbonType> WINNING = RegistryValue.of(RibbonType.class, "winning");
    public static final RegistryValue<RibbonType> VICTORY = RegistryValue.of(RibbonType.class, "victory");
    /**
     * The ability keys put the qualifier before the word, as in "great_ability", while the contest
     * keys put the tier after, as in "cool_great". A key built by adding a tier suffix to
     * "ability" would give "ability_great", which no handle here uses.
     */
    public static final RegistryValue<RibbonType> ABILITY = RegistryValue.of(RibbonType.class, "ability");
    public static final RegistryValue<RibbonType> GREAT_ABILITY = RegistryValue.of(RibbonType.class, "great_ability");
    public static final RegistryValue<RibbonType> DOUBLE_ABILITY = RegistryValue.of(RibbonType.class, "double_ability");
    public static final RegistryValue<RibbonType> MULTI_ABILITY = RegistryValue.of(RibbonType.class, "multi_ability");
    public static final RegistryValue<RibbonType> PAIR_ABILITY = RegistryValue.of(RibbonType.class, "pair_ability");
    public static final RegistryValue<RibbonType> WORLD_ABILITY = RegistryValue.of(RibbonType.class, "world_ability");
    public static final RegistryValue<RibbonType> SKILLFUL_BATTLER = RegistryValue.of(RibbonType.class, "skillful_battler");
    public static final RegistryValue<RibbonType> EXPERT_BATTLER = RegistryValue.of(RibbonType.class, "expert_battler");
    /**
     * Here the tier comes last, as in the contest keys, but the base is the two-word
     * "battle_tree". The master form is therefore "battle_tree_master", not "battle_tree" with a
     * contest-style suffix on a one-word family.
     */
    public static final RegistryValue<RibbonType> BATTLE_TREE_GREAT = RegistryValue.of(RibbonType.class, "battle_tree_great");
    public static final RegistryValue<RibbonType> BATTLE_TREE_MASTER = RegistryValue.of(RibbonType.class, "battle_tree_master");
    public static final RegistryValue<RibbonType> TOWER_MASTER = RegistryValue.of(RibbonType.class, "tower_master");
    public static final RegistryValue<RibbonType> ARTIST = RegistryValue.of(RibbonType.class, "artist");
    public static final RegistryValue<RibbonType> EFFORT = RegistryValue.of(RibbonType.class, "effort");
    public static final RegistryValue<RibbonType> ALERT = RegistryValue.of(RibbonType.class, "alert");
    public static final RegistryValue<RibbonType> SHOCK = RegistryValue.of(RibbonType.class, "shock");
    public static final RegistryValue<RibbonType> DOWNCAST = RegistryValue.of(RibbonType.class, "downcast");
    public static final RegistryValue<RibbonType> CARELESS = RegistryValue.of(RibbonType.class, "careless");
    public static final RegistryValue<RibbonType> RELAX = RegistryValue.of(RibbonType.class, "relax");
    public static final RegistryValue<RibbonType> SNOOZE = RegistryValue.of(RibbonType.class, "snooze");
    public static final RegistryValue<RibbonType> SMILE = RegistryValue.of(RibbonType.class, "smile");
    public static final RegistryValue<RibbonType> GORGEOUS = RegistryValue.of(RibbonType.class, "gorgeous");
    public static final RegistryValue<RibbonType> ROYAL = RegistryValue.of(RibbonType.class, "royal");
    /**
     * "gorgeous_royal" is its own key, separate from both "gorgeous" and "royal". Nothing in this
     * class links the three handles, so any rule about holding one in relation to the others lives
     * outside these declarations.
     */
    public static final RegistryValue<RibbonType> GORGEOUS_ROYAL = RegistryValue.of(RibbonType.class, "gorgeous_royal");
    public static final RegistryValue<RibbonType> FOOTPRINT = RegistryValue.of(RibbonType.class, "footprint");
    public static final RegistryValue<RibbonType> RECORD = RegistryValue.of(RibbonType.class, "record");
    public static final RegistryValue<RibbonType> LEGEND = RegistryValue.of(RibbonType.class, "legend");
    public static final RegistryValue<RibbonType> BEST_FRIENDS = RegistryValue.of(RibbonType.class, "best_friends");
    public static final RegistryValue<RibbonType> TRAINING = RegistryValue.of(RibbonType.class, "training");
    public static final RegistryValue<RibbonType> BATTLE_ROYAL_MASTER = RegistryValue.of(RibbonType.class, "battle_royal_master");
    public static final RegistryValue<RibbonType> MASTER_RANK = RegistryValue.of(RibbonType.class, "master_rank");
    /**
     * COUNTRY, NATIONAL, EARTH and WORLD use single-word keys. "national" and "world" are
     * different keys from "national_champion", "world_champion" and "world_ability" further down
     * and above, even though their text overlaps.
     */
    public static final RegistryValue<RibbonType> COUNTRY = RegistryValue.of(RibbonType.class, "country");
    public static final RegistryValue<RibbonType> NATIONAL = RegistryValue.of(RibbonType.class, "national");
    public static final RegistryValue<RibbonType> EARTH = RegistryValue.of(RibbonType.class, "earth");
    public static final RegistryValue<RibbonType> WORLD = RegistryValue.of(RibbonType.class, "world");
    public static final RegistryValue<RibbonType> CLASSIC = RegistryValue.of(RibbonType.class, "classic");
    public static final RegistryValue<RibbonType> PREMIER = RegistryValue.of(RibbonType.class, "premier");
    public static final RegistryValue<RibbonType> EVENT = RegistryValue.of(RibbonType.class, "event");
    public static final RegistryValue<RibbonType> BIRTHDAY = RegistryValue.of(RibbonType.class, "birthday");
    public static final RegistryValue<RibbonType> SPECIAL = RegistryValue.of(RibbonType.class, "special");
    public static final RegistryValue<RibbonType> SOUVENIR = RegistryValue.of(RibbonType.class, "souvenir");
    public static final RegistryValue<RibbonType> WISHING = RegistryValue.of(RibbonType.class, "wishing");
    /**
     * These four champion keys put the qualifier in front of "_champion", as the regional ones do.
     * getRibbon("champion") builds only CHAMPION's key and none of these, because the match is on
     * the full string.
     */
    public static final RegistryValue<RibbonType> BATTLE_CHAMPION = RegistryValue.of(RibbonType.class, "battle_champion");
    public static final RegistryValue<RibbonType> REGIONAL_CHAMPION = RegistryValue.of(RibbonType.class, "regional_champion");
    public static final RegistryValue<RibbonType> NATIONAL_CHAMPION = RegistryValue.of(RibbonType.class, "national_champion");
    public static final RegistryValue<RibbonType> WORLD_CHAMPION = RegistryValue.of(RibbonType.class, "world_champion");
    public static final RegistryValue<RibbonType> LUNCHTIME = RegistryValue.of(RibbonType.class, "lunchtime");
    public static final RegistryValue<RibbonType> SLEEPY_TIME = RegistryValue.of(RibbonType.class, "sleepy_time");
    public static final RegistryValue<RibbonType> DUSK = RegistryValue.of(RibbonType.class, "dusk");
    public static final RegistryValue<RibbonType> DAWN = RegistryValue.of(RibbonType.class, "dawn");
    /**
     * The weather keys, from CLOUDY to MISTY, are plain single words with no shared prefix.
     * Renaming one only needs the string here and the matching ribbon id() to change together.
     */
    public static final RegistryValue<RibbonType> CLOUDY = RegistryValue.of(RibbonType.class, "cloudy");
    public static final RegistryValue<RibbonType> RAINY = RegistryValue.of(RibbonType.class, "rainy");
    public static final RegistryValue<RibbonType> STORMY = RegistryValue.of(RibbonType.class, "stormy");
    public static final RegistryValue<RibbonType> SNOWY = RegistryValue.of(RibbonType.class, "snowy");
    public static final RegistryValue<RibbonType> BLIZZARD = RegistryValue.of(RibbonType.class, "blizzard");
    public static final RegistryValue<RibbonType> DRY = RegistryValue.of(RibbonType.class, "dry");
    public static final RegistryValue<RibbonType> SANDSTORM = RegistryValue.of(RibbonType.class, "sandstorm");
    public static final RegistryValue<RibbonType> MISTY = RegistryValue.of(RibbonType.class, "misty");
    /**
     * Keys that contain an underscore, such as "sleepy_time" earlier, are single ids and not a
     * family plus a tier. Code should not split them on the underscore to infer a group.
     */
    public static final RegistryValue<RibbonType> DESTINY = RegistryValue.of(RibbonType.class, "destiny");
    public static final RegistryValue<RibbonType> FISHING = RegistryValue.of(RibbonType.class, "fishing");
    public static final RegistryValue<RibbonType> CURRY = RegistryValue.of(RibbonType.class, "curry");
    public static final RegistryValue<RibbonType> UNCOMMON = RegistryValue.of(RibbonType.class, "uncommon");
    public static final RegistryValue<RibbonType> RARE = RegistryValue.of(RibbonType.class, "rare");
    /**
     * ROWDY is index 0 of GROUP_28 and SLUMP is index 27. For example, index 9 counts ROWDY,
     * ABSENT_MINDED, JITTERY, EXCITED, CHARISMATIC, CALMNESS, INTENSE, ZONED_OUT and JOYFUL, which
     * gives ANGRY. A field added between ROWDY and SLUMP does not join the array unless it is also
     * written into GROUP_28.
     */
    public static final RegistryValue<RibbonType> ROWDY = RegistryValue.of(RibbonType.class, "rowdy");
    public static final RegistryValue<RibbonType> ABSENT_MINDED = RegistryValue.of(RibbonType.class, "absent_minded");
    public static final RegistryValue<RibbonType> JITTERY = RegistryValue.of(RibbonType.class, "jittery");
    public static final RegistryValue<RibbonType> EXCITED = RegistryValue.of(RibbonType.class, "excited");
    public static final RegistryValue<RibbonType> CHARISMATIC = RegistryValue.of(RibbonType.class, "charismatic");
    public static final RegistryValue<RibbonType> CALMNESS = RegistryValue.of(RibbonType.class, "calmness");
    public static final RegistryValue<RibbonType> INTENSE = RegistryValue.of(RibbonType.class, "intense");
    public static final RegistryValue<RibbonType> ZONED_OUT = RegistryValue.of(RibbonType.class, "zoned_out");
    public static final RegistryValue<RibbonType> JOYFUL = RegistryValue.of(RibbonType.class, "joyful");
    public static final RegistryValue<RibbonType> ANGRY = RegistryValue.of(RibbonType.class, "angry");
    public static final RegistryValue<RibbonType> SMILEY = RegistryValue.of(RibbonType.class, "smiley");
    public static final RegistryValue<RibbonType> TEARY = RegistryValue.of(RibbonType.class, "teary");
    public static final RegistryValue<RibbonType> UPBEAT = RegistryValue.of(RibbonType.class, "upbeat");
    /**
     * PEEVED sits at index 13, halfway through the 28. Moving a field declaration here does not
     * reorder GROUP_28, because the array lists its elements explicitly. Only editing the array
     * changes the indices.
     */
    public static final RegistryValue<RibbonType> PEEVED = RegistryValue.of(RibbonType.class, "peeved");
    public static final RegistryValue<RibbonType> INTELLECTUAL = RegistryValue.of(RibbonType.class, "intellectual");
    public static final RegistryValue<RibbonType> FEROCIOUS = RegistryValue.of(RibbonType.class, "ferocious");
    public static final RegistryValue<RibbonType> CRAFTY = RegistryValue.of(RibbonType.class, "crafty");
    public static final RegistryValue<RibbonType> SCOWLING = RegistryValue.of(RibbonType.class, "scowling");
    public static final RegistryValue<RibbonType> KINDLY = RegistryValue.of(RibbonType.class, "kindly");
    public static final RegistryValue<RibbonType> FLUSTERED = RegistryValue.of(RibbonType.class, "flustered");
    public static final RegistryValue<RibbonType> PUMPED_UP = RegistryValue.of(RibbonType.class, "pumped_up");
    public static final RegistryValue<RibbonType> ZERO_ENERGY = RegistryValue.of(RibbonType.class, "zero_energy");
    public static final RegistryValue<RibbonType> PRIDEFUL = RegistryValue.of(RibbonType.class, "prideful");
    public static final RegistryValue<RibbonType> UNSURE = RegistryValue.of(RibbonType.class, "unsure");
    public static final RegistryValue<RibbonType> HUMBLE = RegistryValue.of(RibbonType.class, "humble");
    public static final RegistryValue<RibbonType> THORNY = RegistryValue.of(RibbonType.class, "thorny");
    public static final RegistryValue<RibbonType> VIGOR = RegistryValue.of(RibbonType.class, "vigor");
    /**
     * This handle must stay declared above GROUP_28. Static fields initialize in textual order, so
     * an array placed before these fields would read them before they are assigned and capture
     * nulls.
     */
    public static final RegistryValue<RibbonType> SLUMP = RegistryValue.of(RibbonType.class, "slump");
    /**
     * These field names do not match their ids, which run staff_ribbon_a to staff_ribbon_i. Any
     * lookup by string must use the id, not the field name.
     */
    public static final RegistryValue<RibbonType> OA10712 = RegistryValue.of(RibbonType.class, "staff_ribbon_a");
    /**
     * Like the other handles, this one holds only its string key. getRibbon("staff_ribbon_b")
     * builds a handle with the same class and key as this field, so the two refer to the same
     * registry entry.
     */
    public static final RegistryValue<RibbonType> WATERDUDE = RegistryValue.of(RibbonType.class, "staff_ribbon_b");
    public static final RegistryValue<RibbonType> JAY113355 = RegistryValue.of(RibbonType.class, "staff_ribbon_c");
    public static final RegistryValue<RibbonType> RAS = RegistryValue.of(RibbonType.class, "staff_ribbon_d");
    public static final RegistryValue<RibbonType> ISI = RegistryValue.of(RibbonType.class, "staff_ribbon_e");
    public static final RegistryValue<RibbonType> RIBCHOP = RegistryValue.of(RibbonType.class, "staff_ribbon_f");
    public static final RegistryValue<RibbonType> DANIEL_N = RegistryValue.of(RibbonType.class, "staff_ribbon_g");
    public static final RegistryValue<RibbonType> ASA = RegistryValue.of(RibbonType.class, "staff_ribbon_h");
    /**
     * This is the last of nine staff handles with the letter suffixes a through i. None of them is
     * part of GROUP_28, and adding a tenth would take the next letter, j, only if a ribbon with
     * that id() is also registered.
     */
    public static final RegistryValue<RibbonType> WOP = RegistryValue.of(RibbonType.class, "staff_ribbon_i");


    /**
     * Holds exactly 28 handles, ROWDY through SLUMP, in the same order as the fields above. Code
     * that indexes into it depends on that order and size. The array itself is mutable, so an
     * element can be replaced even though the field is final.
     */
    public static final RegistryValue<RibbonType>[] GROUP_28 = new RegistryValue[] {
            RibbonRegistry.ROWDY,
            RibbonRegistry.ABSENT_MINDED,
            RibbonRegistry.JITTERY,
            RibbonRegistry.EXCITED,
            RibbonRegistry.CHARISMATIC,
            RibbonRegistry.CALMNESS,
            RibbonRegistry.INTENSE,
            RibbonRegistry.ZONED_OUT,
            RibbonRegistry.JOYFUL,
            RibbonRegistry.ANGRY,
            RibbonRegistry.SMILEY,
            RibbonRegistry.TEARY,
            RibbonRegistry.UPBEAT,
            RibbonRegistry.PEEVED,
            RibbonRegistry.INTELLECTUAL,
            RibbonRegistry.FEROCIOUS,
            RibbonRegistry.CRAFTY,
            RibbonRegistry.SCOWLING,
            RibbonRegistry.KINDLY,
            RibbonRegistry.FLUSTERED,
            RibbonRegistry.PUMPED_UP,
            RibbonRegistry.ZERO_ENERGY,
            RibbonRegistry.PRIDEFUL,
            RibbonRegistry.UNSURE,
            RibbonRegistry.HUMBLE,
            RibbonRegistry.THORNY,
            RibbonRegistry.VIGOR,
            RibbonRegistry.SLUMP
    };

    /**
     * Parses one ribbon with the Gson passed in rather than GSON, so the caller's adapters decide
     * how the json is read. The registry key comes from the parsed ribbon's id().
     */
    public static void register(Gson gson, ResourceLocation rl, JsonElement json) {
        // Any exception thrown while Gson parses the json escapes before the one-argument overload
        // runs, so a malformed entry registers nothing. The caller's Gson must still be able to
        // read RibbonType, for example through GSON's adapter, because the result is used as a
        // ready RibbonType.
        register(gson.fromJson(json, RibbonType.class));
    }

    /**
     * The key is whatever ribbon.id() returns, so that value must match the strings given to
     * RegistryValue.of for the constants and getRibbon to find this ribbon.
     */
    public static void register(RibbonType ribbon) {
        // The class argument, RibbonType.class, is the same one used by every RegistryValue.of
        // call and by getAll, which is what ties registered entries to the handles above. ribbon
        // must be non-null, since id() is called on it directly, and the key is read once here at
        // registration time.
        RegistryManager.register(ribbon.id(), ribbon, RibbonType.class);
    }

    /**
     * Builds a handle for any string. No check is made here that a ribbon with that id has been
     * registered.
     */
    public static RegistryValue<RibbonType> getRibbon(String ribbonId) {
        // A new handle is built on each call and no registry lookup happens. Passing "cool_super",
        // for example, yields a handle with the same class and key as COOL_SUPER.
        return RegistryValue.of(RibbonType.class, ribbonId);
    }

    /**
     * Sorts the ribbons in place by their display names.
     */
    public static void sortRibbonByName(List<Ribbon> ribbons) {
        // Names are compared without regard to case. So "alert" sorts before "Artist", because l
        // comes before r, whereas plain String order would put "Artist" first since 'A' comes
        // before 'a'. The list must be modifiable for List.sort to work, and a null localized name
        // makes CASE_INSENSITIVE_ORDER throw NullPointerException.
        ribbons.sort(java.util.Comparator.comparing(Ribbon::getTypeNameLocalized, String.CASE_INSENSITIVE_ORDER));
    }

    /**
     * Returns what RegistryManager holds for RibbonType at the moment of the call, so ribbons
     * registered later are not in it.
     */
    public static List<RibbonType> getAll() {
        // Unlike getRibbon, which only builds a key, this asks RegistryManager for stored values.
        // That makes it the way to see which ids were actually registered, for instance by
        // checking whether any entry's id() equals "cool_super".
        return RegistryManager.getAllValues(RibbonType.class);
    }
}
