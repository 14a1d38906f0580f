/*
 * Builds, once at class initialization, a registry mapping each lowercase palette name to a
 * Palette holding every species that declares it in any form and gender, and serves lookups and
 * copies of it. It also draws a random cosmetic palette for the five species with weighted "jump"
 * tables. The draw uses a quality level of 0–6 to pick, from a matching quality array, how many
 * leading table entries are eligible. It then picks among those entries in proportion to their
 * integer weights. The name constants are plain lowercase strings used as table entries.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.Palette;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

public class PixelmonPalettes {

    //region NONE
    public static final String NONE = "none";
    //endregion

    //region DEFAULT
    public static final String ZOMBIE                               = "zombie";
    /**
     * Each value is already lowercase, so passing any of these constants to fromName finds the
     * same key the static initializer builds from species data.
     */
    public static final String SHINY                                = "shiny";
    public static final String ONLINE                               = "online";
    public static final String ALTER                                = "alter";
    public static final String ALIEN                                = "alien";
    public static final String ASHEN                                = "ashen";
    public static final String VALENTINE                            = "valentine";
    public static final String CRYSTAL                              = "crystal";
    public static final String DROWNED                              = "drowned";
    public static final String PINKAN                               = "pinkan";
    public static final String RAINBOW                              = "rainbow";
    public static final String SNOWY                                = "snowy";
    public static final String SPIRIT                               = "spirit";
    public static final String STRIKE                               = "strike";
    public static final String SUMMER                               = "summer";
    public static final String VALENCIAN                            = "valencian";
    public static final String REAL                                 = "real";
    public static final String META                                 = "meta";
    public static final String KARP                                 = "karp";
    public static final String ROASTED                              = "roasted";
    public static final String SKELLY                               = "skelly";
    public static final String CALICO_ORANGE_WHITE                  = "calico_orange_white";
    public static final String CALICO_ORANGE_WHITE_BLACK            = "calico_orange_white_black";
    public static final String CALICO_WHITE_ORANGE                  = "calico_white_orange";
    public static final String CALICO_ORANGE_GOLD                   = "calico_orange_gold";
    public static final String ORANGE_TWO_TONE                      = "orange_two_tone";
    public static final String ORANGE_ORCA                          = "orange_orca";
    public static final String ORANGE_DAPPLES                       = "orange_dapples";
    public static final String PINK_TWO_TONE                        = "pink_two_tone";
    public static final String PINK_ORCA                            = "pink_orca";
    public static final String PINK_DAPPLES                         = "pink_dapples";
    public static final String GRAY_BUBBLES                         = "gray_bubbles";
    public static final String GRAY_DIAMONDS                        = "gray_diamonds";
    public static final String GRAY_PATCHES                         = "gray_patches";
    public static final String PURPLE_BUBBLES                       = "purple_bubbles";
    public static final String PURPLE_DIAMONDS                      = "purple_diamonds";
    public static final String PURPLE_PATCHES                       = "purple_patches";
    public static final String APRICOT_TIGER                        = "apricot_tiger";
    public static final String APRICOT_ZEBRA                        = "apricot_zebra";
    public static final String APRICOT_STRIPES                      = "apricot_stripes";
    public static final String BROWN_TIGER                          = "brown_tiger";
    public static final String BROWN_ZEBRA                          = "brown_zebra";
    public static final String BROWN_STRIPES                        = "brown_stripes";
    public static final String ORANGE_FOREHEAD                      = "orange_forehead";
    public static final String ORANGE_MASK                          = "orange_mask";
    public static final String BLACK_FOREHEAD                       = "black_forehead";
    public static final String BLACK_MASK                           = "black_mask";
    public static final String BLUE_SAUCY                           = "blue_saucy";
    public static final String BLUE_RAINDROP                        = "blue_raindrop";
    public static final String VIOLET_SAUCY                         = "violet_saucy";
    public static final String VIOLET_RAINDROP                      = "violet_raindrop";

    public static final String POKEBALL                             = "pokebal";
    public static final String DUSKBALL                             = "duskball";
    public static final String LOVEBALL                             = "loveball";
    public static final String FRIENDBALL                           = "friendball";
    public static final String HEAVYBALL                            = "heavyball";
    public static final String MOONBALL                             = "moonball";
    public static final String PREMIERBALL                          = "premierball";
    public static final String MASTERBALL                           = "masterball";
    public static final String GSBALL                               = "gsball";

    public static final String IRISH                                = "irish";
    public static final String DIAMONDS                             = "diamonds";
    public static final String CLUBS                                = "clubs";

    public static final String MARTIAN                              = "martian";
    public static final String STARRY                               = "starry";
    public static final String YELLOW_RINGED                        = "yellow_ringed";
    public static final String RED_RINGED                           = "red_ringed";
    /**
     * Shares its string with ALIEN, so both constants name one palette and resolve to the same
     * registry entry.
     */
    public static final String JUMP_ALIEN                           = "alien";

    public static final String COPPER_SULFATE                       = "copper_sulfate";
    public static final String CUPRIC_CHLORIDE                      = "cupric_chloride";
    public static final String LITHIUM_CHLORIDE                     = "lithium_chloride";
    public static final String MAGNESIUM_SULFIDE                    = "magnesium_sulfide";
    public static final String MANGANESE_CHLORIDE                   = "manganese_chloride";
    public static final String POTASSIUM_CHLORIDE                   = "potassium_chloride";
    public static final String SODIUM_CARBONATE                     = "sodium_carbonate";
    public static final String CALCIUM_CARBONATE                    = "calcium_carbonate";

    public static final String BUBBLES                              = "bubbles";
    public static final String SAUCY                                = "saucy";
    public static final String STRIPES                              = "stripes";
    public static final String CELESTIAL                            = "celestial";
    public static final String GOLD                                 = "gold";

    public static final String ARCHIPELAGO                          = "archipelago";
    public static final String CONTINENTAL                          = "continental";
    public static final String ELEGANT                              = "elegant";
    public static final String GARDEN                               = "garden";
    public static final String HIGH_PLAINS                          = "high_plains";
    public static final String ICY_SNOW                             = "icy_snow";
    public static final String JUNGLE                               = "jungle";
    public static final String MARINE                               = "marine";
    public static final String MEADOW                               = "meadow";
    public static final String MODERN                               = "modern";
    public static final String MONSOON                              = "monsoon";
    public static final String OCEAN                                = "ocean";
    public static final String POLAR                                = "polar";
    public static final String RIVER                                = "river";
    public static final String SANDSTORM                            = "sandstorm";
    public static final String SAVANNA                              = "savanna";
    public static final String SUN                                  = "sun";
    public static final String TUNDRA                               = "tundra";

    public static final String FANCY                                = "fancy";
    public static final String POKE_BALL                            = "poke_ball";

    public static final String VANILLA_CREAM                        = "vanilla_cream";
    public static final String RUBY_CREAM                           = "ruby_cream";
    public static final String MATCHA_CREAM                         = "matcha_cream";
    public static final String MINT_CREAM                           = "mint_cream";
    public static final String LEMON_CREAM                          = "lemon_cream";
    public static final String SALTED_CREAM                         = "salted_cream";
    public static final String RUBY_SWIRL                           = "ruby_swirl";
    public static final String CARAMEL_SWIRL                        = "caramel_swirl";
    public static final String RAINBOW_SWIRL                        = "rainbow_swirl";

    public static final String PRIMARY_CIRCULAR                     = "primary_circular";
    public static final String SECONDARY_CIRCULAR                   = "secondary_circular";
    public static final String DARK                                 = "dark";
    //endregion

    //region BDE
    public static final String RED_STRIPE                           = "red-stripe";
    public static final String BLUE_STRIPE                          = "blue_stripe";
    //endregion

    //region COLOUR
    public static final String BLACK                                = "black";
    public static final String BLUE                                 = "blue";
    public static final String BROWN                                = "brown";
    public static final String CYAN                                 = "cyan";
    public static final String GRAY                                 = "gray";
    public static final String GREEN                                = "green";
    public static final String LIGHT_GRAY                           = "lightgray";
    public static final String LIGHT_BLUE                           = "lightblue";
    public static final String WHITE                                = "white";
    public static final String LIME                                 = "lime";
    public static final String MAGENTA                              = "magenta";
    public static final String ORANGE                               = "orange";
    public static final String PINK                                 = "pink";
    public static final String PURPLE                               = "purple";
    public static final String RED                                  = "red";
    public static final String YELLOW                               = "yellow";
    //endregion

    private static final Map<String, Palette> REGISTERED_PALETTES = Maps.newConcurrentMap();

    static {
        // Temporary grouping of palette name to species; a Set is used because the same species
        // reaches the same name through several forms and genders, and each should be counted
        // once.
        Map<String, Set<Species>> palettes = Maps.newHashMap();
        for (Species s : PixelmonSpecies.getAll()) {
            for (Stats form : s.getForms()) {
                for (Gender gender : form.getPossibleGenders()) {
                    for (PaletteProperties palette : form.getGenderProperties(gender).getPalettes()) {
                        // Lowercasing with Locale.ROOT keeps keys independent of the JVM's default
                        // locale, matching the same conversion in fromName, so lookups are
                        // case-insensitive.
                        palettes.computeIfAbsent(palette.getName().toLowerCase(Locale.ROOT), key -> Sets.newHashSet()).add(s);
                    }
                }
            }
        }
        for (Map.Entry<String, Set<Species>> stringSetEntry : palettes.entrySet()) {
            // One Palette per distinct name, built from the name and the full set of species found
            // carrying it.
            REGISTERED_PALETTES.put(stringSetEntry.getKey(), new Palette(stringSetEntry.getKey(), stringSetEntry.getValue()));
        }
    }

    public static Palette fromName(String name) {
        // Map.get gives null for a name no species declares; a null name throws
        // NullPointerException from toLowerCase.
        return REGISTERED_PALETTES.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * Weights are relative, not percentages: with every entry eligible they total 420, so NONE
     * comes out 120 times in 420 and JUMP_ALIEN 5 in 420.
     */
    private static final Pair<String,Integer>[] CLOBBOPUS_JUMP = new Pair[]{
            ImmutablePair.of(NONE, 120),
            ImmutablePair.of(IRISH, 60),
            ImmutablePair.of(DIAMONDS, 60),
            ImmutablePair.of(CLUBS, 60),
            ImmutablePair.of(MARTIAN, 40),
            ImmutablePair.of(STARRY, 40),
            ImmutablePair.of(YELLOW_RINGED, 20),
            ImmutablePair.of(RED_RINGED, 15),
            ImmutablePair.of(JUMP_ALIEN, 5),
    };
    /**
     * Cumulative count of leading CLOBBOPUS_JUMP entries eligible at quality 0 through 6; the last
     * value equals the table length of 9, so quality 6 allows every entry and quality 0 allows
     * only NONE.
     */
    private static final int[] CLOBBOPUS_QUALITY ={1, 2, 4, 5, 6, 8, 9};

    private static final Pair<String,Integer>[] SPHEAL_JUMP = new Pair[]{
            ImmutablePair.of(NONE, 120),
            ImmutablePair.of(POKEBALL, 60),
            ImmutablePair.of(DUSKBALL, 60),
            ImmutablePair.of(LOVEBALL, 60),
            ImmutablePair.of(FRIENDBALL, 40),
            ImmutablePair.of(HEAVYBALL, 40),
            ImmutablePair.of(MOONBALL, 20),
            ImmutablePair.of(PREMIERBALL, 15),
            ImmutablePair.of(MASTERBALL, 5),
            ImmutablePair.of(GSBALL, 1),
    };
    /**
     * The final 10 covers all ten SPHEAL_JUMP entries, so GSBALL, the tenth entry with weight 1,
     * can only be drawn at quality 6.
     */
    private static final int[] SPHEAL_QUALITY = new int[]{1, 2, 4, 5, 6, 8, 10};

    public static final Pair<String,Integer>[] SHELLOS_JUMP = new Pair[]{
            ImmutablePair.of(NONE, 240),
            ImmutablePair.of(BUBBLES, 120),
            ImmutablePair.of(DIAMONDS, 120),
            ImmutablePair.of(SAUCY, 80),
            ImmutablePair.of(STRIPES, 80),
            ImmutablePair.of(CELESTIAL, 40),
            ImmutablePair.of(GOLD, 10),
    };
    /**
     * One more SHELLOS_JUMP entry is unlocked per quality step, ending at 7 for all seven; GOLD
     * appears only at quality 6.
     */
    private static final int[] SHELLOS_QUALITY ={1, 2, 3, 4, 5, 6, 7};

    public static final Pair<String,Integer>[] SLUGMA_JUMP = new Pair[]{
            ImmutablePair.of(NONE, 120),
            ImmutablePair.of(COPPER_SULFATE, 60),
            ImmutablePair.of(CUPRIC_CHLORIDE, 60),
            ImmutablePair.of(LITHIUM_CHLORIDE, 60),
            ImmutablePair.of(MAGNESIUM_SULFIDE, 40),
            ImmutablePair.of(MANGANESE_CHLORIDE, 40),
            ImmutablePair.of(POTASSIUM_CHLORIDE, 20),
            ImmutablePair.of(SODIUM_CARBONATE, 15),
            ImmutablePair.of(CALCIUM_CARBONATE, 5),
    };
    /**
     * Same steps as the Clobbopus array, ending at 9, the length of SLUGMA_JUMP.
     */
    private static final int[] SLUGMA_QUALITY = {1, 2, 4, 5, 6, 8, 9};

    public static Pair<String,Integer>[] MAGIKARP_JUMP = new Pair[]{
            ImmutablePair.of(NONE, 120),
            ImmutablePair.of(SKELLY, 11),
            ImmutablePair.of(CALICO_ORANGE_GOLD, 9),
            ImmutablePair.of(CALICO_ORANGE_WHITE, 38),
            ImmutablePair.of(CALICO_ORANGE_WHITE_BLACK, 38),
            ImmutablePair.of(CALICO_WHITE_ORANGE, 38),
            ImmutablePair.of(ORANGE_TWO_TONE, 40),
            ImmutablePair.of(ORANGE_ORCA, 10),
            ImmutablePair.of(ORANGE_DAPPLES, 40),
            ImmutablePair.of(PINK_TWO_TONE, 40),
            ImmutablePair.of(PINK_ORCA, 10),
            ImmutablePair.of(PINK_DAPPLES, 40),
            ImmutablePair.of(GRAY_BUBBLES, 40),
            ImmutablePair.of(GRAY_DIAMONDS, 40),
            ImmutablePair.of(GRAY_PATCHES, 10),
            ImmutablePair.of(PURPLE_BUBBLES, 40),
            ImmutablePair.of(PURPLE_DIAMONDS, 40),
            ImmutablePair.of(PURPLE_PATCHES, 10),
            ImmutablePair.of(APRICOT_TIGER, 11),
            ImmutablePair.of(APRICOT_ZEBRA, 40),
            ImmutablePair.of(APRICOT_STRIPES, 40),
            ImmutablePair.of(BROWN_TIGER, 11),
            ImmutablePair.of(BROWN_ZEBRA, 40),
            ImmutablePair.of(BROWN_STRIPES, 40),
            ImmutablePair.of(ORANGE_FOREHEAD, 35),
            ImmutablePair.of(ORANGE_MASK, 8),
            ImmutablePair.of(BLACK_FOREHEAD, 35),
            ImmutablePair.of(BLACK_MASK, 8),
            ImmutablePair.of(BLUE_SAUCY, 32),
            ImmutablePair.of(BLUE_RAINDROP, 8),
            ImmutablePair.of(VIOLET_SAUCY, 32),
            ImmutablePair.of(VIOLET_RAINDROP, 8),
            ImmutablePair.of(KARP, 4),
    };
    /**
     * At quality 0 the first six Magikarp entries are eligible, with weights 120+11+9+38+38+38 =
     * 254; at quality 6 all 33 are eligible, totalling 966, so KARP has a chance of 4 in 966.
     */
    private static final int[] MAGIKARP_QUALITY = {6, 9, 12, 18, 24, 28, 33};

    /**
     * Returns the palette name drawn for the species at the given quality, or NONE for any species
     * without a jump table.
     */
    public static String getJumpPalette(Species species, int quality) {
        // Both stay unset unless a species check below matches; a null list is what sends the
        // method to the NONE return.
        Pair<String, Integer>[] list = null;
        int available = 0;
        // The checks are separate ifs without else, so a species matching more than one would end
        // with the last matching table.
        if(species.is(PixelmonSpecies.SLUGMA)) {
            list = SLUGMA_JUMP;
            // Every quality array has seven entries, so quality must be 0–6; other values throw
            // ArrayIndexOutOfBoundsException, though only for the five listed species.
            available = SLUGMA_QUALITY[quality];
        }
        if(species.is(PixelmonSpecies.CLOBBOPUS)) {
            list = CLOBBOPUS_JUMP;
            available = CLOBBOPUS_QUALITY[quality];
        }
        if(species.is(PixelmonSpecies.SPHEAL)) {
            list = SPHEAL_JUMP;
            available = SPHEAL_QUALITY[quality];
        }
        if(species.is(PixelmonSpecies.SHELLOS)) {
            list = SHELLOS_JUMP;
            available = SHELLOS_QUALITY[quality];
        }
        if(species.is(PixelmonSpecies.MAGIKARP)) {
            list = MAGIKARP_JUMP;
            available = MAGIKARP_QUALITY[quality];
        }
        if(list != null) {
            // Only the first "available" entries are unlocked at this quality
            double totalWeight = 0;
            // Only the eligible prefix counts toward the total; later entries keep their weights
            // but cannot be reached.
            for (int i = 0; i < available; i++) {
                totalWeight += list[i].getRight();
            }
            int randomIndex = 0;
            // Math.random is in [0, 1), so random falls in [0, totalWeight).
            double random = Math.random() * totalWeight;
            // The loop bound is the full length, but since the running sum of eligible weights
            // reaches totalWeight, which exceeds random, the break always happens at an index
            // below available. Example for Clobbopus at quality 1: total 180; random 150 minus 120
            // stays positive, minus 60 gives -30, so IRISH is returned.
            for (; randomIndex < list.length; ++randomIndex) {
                random -= list[randomIndex].getRight();
                // Using <= means a value exactly on a boundary goes to the earlier entry, and a
                // random of 0 returns the first entry, NONE in every table.
                if (random <= 0.0d) {
                    break;
                }
            }
            // Returns only the palette name; the caller resolves it, for example through fromName.
            return list[randomIndex].getLeft();
        }
        // Also reached for species with a table? No: only species matching none of the five checks
        // get here, and no table lookup or randomness happens for them.
        return NONE;
    }

    /**
     * Returns a new ArrayList each call, so callers may modify it without changing the registry;
     * element order follows the concurrent map's iteration and is not defined.
     */
    public static List<Palette> getAll() {
        return Lists.newArrayList(REGISTERED_PALETTES.values());
    }

}
