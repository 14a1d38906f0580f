/*
 * Keeps a static table, indexed by ID, of biome entries, each holding the biome's registry path,
 * an English name supplied by the caller and a list of EnumBiomeType tags, and answers lookups
 * over that table. registerBiomeType fills both the table and the per-type ID lists, and
 * setupCustomBiomeTags calls it for a fixed set of numeric IDs, so every lookup sees only what
 * registration stored before it ran. Lookups by Biome or by string key match the stored registry
 * path exactly, while getBiomeIDFromName also accepts the English name. The three
 * getBiomeIDsMatching methods scan IDs in ascending order and differ only in how they count tag
 * hits.
 */
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.util.RegexPatterns;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.world.biome.Biome;

public class PixelmonBiomeDictionary {
    /**
     * IDs passed to registerBiomeType must be 0 to 255, since biomeList is indexed by the raw ID
     * without a bounds check.
     */
    private static final int BIOME_LIST_SIZE = 256;
    /**
     * Slot i holds the entry for biome ID i, or null when that ID was never registered or
     * Biome.func_185357_a returned null for it.
     */
    private static PixelmonBiomeInfo[] biomeList = new PixelmonBiomeInfo[BIOME_LIST_SIZE];
    /**
     * One list of biome IDs per EnumBiomeType ordinal; each list stays null until that type is
     * first registered, and it keeps repeats when an ID is registered with the same type again.
     */
    private static ArrayList<Integer>[] biomesWithType = new ArrayList[EnumBiomeType.values().length];

    /**
     * Entry for one biome ID; typeList is public and mutable, and registerBiomeType appends to it
     * when the same ID is registered again.
     */
    public static class PixelmonBiomeInfo {
        public String biomeName = "";
        public String biomeEnglishName = "";
        public ArrayList<EnumBiomeType> typeList = new ArrayList<>();
        public PixelmonBiomeInfo(String biomeName, String biomeEnglishName, EnumBiomeType[] types) {
            this.biomeName = biomeName;
            this.biomeEnglishName = biomeEnglishName;
            // Types are appended in the order given, and duplicates within types are kept.
            Collections.addAll(this.typeList, types);
        }

        /**
         * Strips whatever RegexPatterns.SPACE_SYMBOL matches from both stored names and from the
         * argument, trims them, and compares case-insensitively, so a match on either stored name
         * is enough.
         */
        public boolean isSameNameAs(String strTestBiomeName) {
            String tempBiomeName = RegexPatterns.SPACE_SYMBOL.matcher(this.biomeName).replaceAll("").trim();
            String tempBiomeEnglishName = RegexPatterns.SPACE_SYMBOL.matcher(this.biomeEnglishName).replaceAll("").trim();
            String tempTestName = RegexPatterns.SPACE_SYMBOL.matcher(strTestBiomeName).replaceAll("").trim();
            return tempBiomeName.equalsIgnoreCase(tempTestName) || tempBiomeEnglishName.equalsIgnoreCase(tempTestName);
        }
    }

    /**
     * Scans IDs from 0 upward and returns the first whose entry matches through isSameNameAs, or
     * null when none does; unlike getBiomeInfo(String), the English name also matches here.
     */
    public static Integer getBiomeIDFromName(String biomeName) {
        for(Integer i = 0; i < biomeList.length; i++) {
            if(biomeList[i] != null && biomeList[i].biomeName != null && biomeList[i].isSameNameAs(biomeName)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Returns the internal array itself, so writes to it change what every lookup in this class
     * sees.
     */
    public static PixelmonBiomeInfo[] getBiomeInfoList() {
        return biomeList;
    }

    /**
     * Records types for a numeric ID only when Biome.func_185357_a returns non-null for it, and
     * returns true in that case and false otherwise. The stored biomeName comes from that Biome's
     * registry path, not from biomeEnglishName.
     */
    public static boolean registerBiomeType(Integer biomeID, String biomeEnglishName, EnumBiomeType... types) {
        // Biomes registered without types fall back to WASTELAND
        if(types == null) {
            types = new EnumBiomeType[1];
            types[0] = EnumBiomeType.WASTELAND;
        }

        if(Biome.func_185357_a(biomeID) != null) {
            for(EnumBiomeType type : types) {
                if(biomesWithType[type.ordinal()] == null) {
                    biomesWithType[type.ordinal()] = new ArrayList<>();
                }
                biomesWithType[type.ordinal()].add(biomeID);
            }

            // A first registration creates the entry, and a repeat keeps the original names and
            // appends the types: registering ID 10 again with FROZEN leaves FROZEN twice in
            // typeList, which later makes getBiomeIDsMatchingAllTagsExactly reject it for [FROZEN,
            // OCEAN] (two hits, three types).
            if(biomeList[biomeID] == null) {
                biomeList[biomeID] = new PixelmonBiomeInfo(Biome.func_185357_a(biomeID).getRegistryName().func_110623_a(), biomeEnglishName, types);
            } else {
                Collections.addAll(biomeList[biomeID].typeList, types);
            }

            return true;
        }
        return false;
    }

    /**
     * Unlike getBiomeInfo(Biome), this method does no null check, so a null biome throws
     * NullPointerException.
     */
    public static EnumBiomeType[] getTypesForBiome(Biome biome) {
        return getTypesForBiomeID(biome.getRegistryName().func_110623_a());
    }

    /**
     * Returns a fresh array filled from typeList, or null when biomeID matches no stored registry
     * path.
     */
    public static EnumBiomeType[] getTypesForBiomeID(String biomeID) {
        PixelmonBiomeInfo info = getBiomeInfo(biomeID);
        if(info != null) {
            return info.typeList.toArray(new EnumBiomeType[info.typeList.size()]);
        }

        return null;
    }

    public static String getBiomeNameFromID(int id) {
        // The bounds check here means a negative or out-of-range ID gives null instead of
        // throwing.
        if(id >= 0 && id < biomeList.length && biomeList[id] != null) {
            return biomeList[id].biomeName;
        } else {
            return null;
        }
    }

    public static PixelmonBiomeInfo getBiomeInfo(Biome biome) {
        if(biome != null) {
            return getBiomeInfo(biome.getRegistryName().func_110623_a());
        }

        return null;
    }

    /**
     * Compares the key to biomeName with case-sensitive equals only and returns the first entry in
     * ID order; English names never match here.
     */
    public static PixelmonBiomeInfo getBiomeInfo(String biomeID) {
        for(PixelmonBiomeInfo info : biomeList) {
            if(info != null && info.biomeName.equals(biomeID)) {
                return info;
            }
        }

        return null;
    }

    /**
     * Like getTypesForBiome, this needs a non-null biome.
     */
    public static boolean isBiomeOfType(Biome biome, EnumBiomeType tag) {
        return isBiomeOfType(biome.getRegistryName().func_110623_a(), tag);
    }

    /**
     * Returns false both when the biome is unknown and when it lacks the tag, so the caller cannot
     * tell the two cases apart.
     */
    public static boolean isBiomeOfType(String biomeID, EnumBiomeType tag) {
        PixelmonBiomeInfo info = getBiomeInfo(biomeID);
        if(info != null) {
            return info.typeList.contains(tag);
        }

        return false;
    }

    /**
     * Adds an ID once for every tag in tags that its typeList contains, so IDs can repeat: with
     * [FROZEN, OCEAN], ID 10 is added twice and IDs 0 and 24 once each, if they were registered. A
     * null or empty tags list yields an empty result.
     */
    public static ArrayList<Integer> getBiomeIDsMatchingAnyTag(ArrayList<EnumBiomeType> tags) {
        ArrayList<Integer> intBiomeIDs = new ArrayList<>();
        for(int i = 0; i < biomeList.length; i++) {
            if(tags != null && !tags.isEmpty() && biomeList[i] != null && biomeList[i].typeList != null) {
                for (EnumBiomeType tag : tags) {
                    if (biomeList[i].typeList.contains(tag)) {
                        intBiomeIDs.add(i);
                    }
                }
            }
        }

        return intBiomeIDs;
    }

    /**
     * Keeps an ID when every tag in tags is in its typeList, and extra types are allowed: with
     * [FOREST, HILLS], IDs 18, 28 and 156 qualify but 4 does not. A repeated query tag is counted
     * on each occurrence and also in tags.size(), so it does not change the result.
     */
    public static ArrayList<Integer> getBiomeIDsMatchingAllTags(ArrayList<EnumBiomeType> tags) {
        ArrayList<Integer> intBiomeIDs = new ArrayList<>();
        int intCountMatches = 0;
        for(int i = 0; i < biomeList.length; i++) {
            intCountMatches = 0;
            if(tags != null && !tags.isEmpty() && biomeList[i] != null &&  biomeList[i].typeList != null) {
                for (EnumBiomeType tag : tags) {
                    if (biomeList[i].typeList.contains(tag)) {
                        intCountMatches++;
                    }
                }

                if(intCountMatches == tags.size()) {
                    intBiomeIDs.add(i);
                }
            }
        }

        return intBiomeIDs;
    }

    public static ArrayList<Integer> getBiomeIDsMatchingAllTagsExactly(ArrayList<EnumBiomeType> tags) {
        ArrayList<Integer> intBiomeIDs = new ArrayList<>();
        int intCountMatches = 0;
        for(int i = 0; i < biomeList.length; i++) {
            intCountMatches = 0;
            if(tags != null && !tags.isEmpty() && biomeList[i] != null &&  biomeList[i].typeList != null) {
                for (EnumBiomeType tag : tags) {
                    if (biomeList[i].typeList.contains(tag)) {
                        intCountMatches++;
                    }
                }

                // The added size test rules out extra types: [OCEAN] keeps ID 0 (one hit, one
                // type) but not 10 (one hit, two types). A repeated query tag such as [OCEAN,
                // OCEAN] counts two hits against ID 0's single type, so ID 0 no longer matches.
                if(intCountMatches == tags.size() && intCountMatches == biomeList[i].typeList.size()) {
                    intBiomeIDs.add(i);
                }
            }
        }

        return intBiomeIDs;
    }

    /**
     * Registers the fixed table of IDs and tags, silently skipping any ID for which
     * Biome.func_185357_a returns null. Calling this more than once appends every type again,
     * because registerBiomeType appends to existing entries.
     */
    public static void setupCustomBiomeTags() {
        registerBiomeType(0,  "Ocean", EnumBiomeType.OCEAN);
        registerBiomeType(1,  "Plains", EnumBiomeType.PLAINS);
        registerBiomeType(2,  "Desert", EnumBiomeType.DESERT);
        registerBiomeType(3,  "Extreme Hills", EnumBiomeType.EXTREMEHILLS);
        registerBiomeType(4,  "Forest", EnumBiomeType.FOREST);
        registerBiomeType(5,  "Taiga", EnumBiomeType.TAIGA);
        registerBiomeType(6,  "Swampland", EnumBiomeType.SWAMP);
        registerBiomeType(7,  "River", EnumBiomeType.RIVER);
        registerBiomeType(8,  "Hell", EnumBiomeType.NETHER);
        registerBiomeType(9,  "The End", EnumBiomeType.END);
        registerBiomeType(10, "FrozenOcean", EnumBiomeType.FROZEN, EnumBiomeType.OCEAN);
        registerBiomeType(11, "FrozenRiver", EnumBiomeType.FROZEN, EnumBiomeType.RIVER);
        registerBiomeType(12, "Ice Plains", EnumBiomeType.FROZEN, EnumBiomeType.PLAINS);
        registerBiomeType(13, "Ice Mountains", EnumBiomeType.FROZEN, EnumBiomeType.HILLS);
        registerBiomeType(14,  "MushroomIsland", EnumBiomeType.MUSHROOM);
        registerBiomeType(15, "MushroomIslandShore", EnumBiomeType.BEACH, EnumBiomeType.MUSHROOM);
        registerBiomeType(16, "Beach", EnumBiomeType.BEACH);
        registerBiomeType(17, "DesertHills", EnumBiomeType.DESERT, EnumBiomeType.HILLS);
        registerBiomeType(18, "ForestHills", EnumBiomeType.FOREST, EnumBiomeType.HILLS);
        registerBiomeType(19, "TaigaHills", EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
        registerBiomeType(20, "Extreme Hills Edge", EnumBiomeType.EDGE, EnumBiomeType.EXTREMEHILLS);
        registerBiomeType(21, "Jungle", EnumBiomeType.JUNGLE);
        registerBiomeType(22, "JungleHills", EnumBiomeType.JUNGLE, EnumBiomeType.HILLS);
        registerBiomeType(23, "JungleEdge", EnumBiomeType.EDGE, EnumBiomeType.JUNGLE);
        registerBiomeType(24, "Deep Ocean", EnumBiomeType.AMPLIFIED, EnumBiomeType.OCEAN);
        registerBiomeType(25, "Stone Beach", EnumBiomeType.AMPLIFIED, EnumBiomeType.BEACH);
        registerBiomeType(26, "Cold Beach", EnumBiomeType.BEACH, EnumBiomeType.FROZEN);
        registerBiomeType(27, "Birch Forest", EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
        registerBiomeType(28, "Birch Forest Hills", EnumBiomeType.FOREST, EnumBiomeType.HILLS, EnumBiomeType.MUTATION);
        registerBiomeType(29, "Roofed Forest", EnumBiomeType.FOREST, EnumBiomeType.MUSHROOM, EnumBiomeType.MUTATION);
        registerBiomeType(30, "Cold Taiga", EnumBiomeType.FROZEN, EnumBiomeType.TAIGA);
        registerBiomeType(31, "Cold Taiga Hills", EnumBiomeType.FROZEN, EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
        registerBiomeType(32, "Mega Taiga", EnumBiomeType.TAIGA, EnumBiomeType.MUTATION);
        registerBiomeType(33, "Mega Taiga Hills", EnumBiomeType.AMPLIFIED, EnumBiomeType.HILLS, EnumBiomeType.TAIGA);
        registerBiomeType(34, "Extreme Hills+", EnumBiomeType.EXTREMEHILLS, EnumBiomeType.MUTATION);
        registerBiomeType(35, "Savanna", EnumBiomeType.PLAINS, EnumBiomeType.MUTATION);
        registerBiomeType(36, "Savanna Plateau", EnumBiomeType.PLAINS, EnumBiomeType.MUTATION, EnumBiomeType.PLATEAU);
        registerBiomeType(37, "Mesa", EnumBiomeType.MESA);
        registerBiomeType(38, "Mesa Plateau F", EnumBiomeType.FOREST, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
        registerBiomeType(39, "Mesa Plateau", EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
        // IDs jump from 39 to 129 and skip several values after that, and any ID not listed keeps
        // a null entry.
        registerBiomeType(129, "Sunflower Plains", EnumBiomeType.FLOWER, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS);
        registerBiomeType(130, "Desert M", EnumBiomeType.DESERT, EnumBiomeType.MUTATION);
        registerBiomeType(131, "Extreme Hills M", EnumBiomeType.AMPLIFIED, EnumBiomeType.EXTREMEHILLS);
        registerBiomeType(132, "Flower Forest", EnumBiomeType.FLOWER, EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
        registerBiomeType(133, "Taiga M", EnumBiomeType.AMPLIFIED, EnumBiomeType.TAIGA);
        registerBiomeType(134, "Swampland M", EnumBiomeType.AMPLIFIED, EnumBiomeType.SWAMP);
        registerBiomeType(140, "Ice Plains Spikes", EnumBiomeType.FROZEN, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS);
        registerBiomeType(149, "Jungle M", EnumBiomeType.AMPLIFIED, EnumBiomeType.JUNGLE);
        registerBiomeType(151, "Jungle Edge M", EnumBiomeType.AMPLIFIED, EnumBiomeType.EDGE, EnumBiomeType.JUNGLE);
        registerBiomeType(155, "Birch Forest M", EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MUTATION);
        registerBiomeType(156, "Birch Forest Hills M", EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.HILLS, EnumBiomeType.MUTATION);
        registerBiomeType(157, "Roofed Forest M", EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MUSHROOM, EnumBiomeType.MUTATION);
        registerBiomeType(158, "Cold Taiga M", EnumBiomeType.AMPLIFIED, EnumBiomeType.FROZEN, EnumBiomeType.TAIGA);
        registerBiomeType(160, "Mega Spruce Taiga", EnumBiomeType.AMPLIFIED, EnumBiomeType.TAIGA, EnumBiomeType.MUTATION);
        registerBiomeType(161, "Redwood Taiga Hills M", EnumBiomeType.AMPLIFIED, EnumBiomeType.HILLS, EnumBiomeType.MUTATION, EnumBiomeType.TAIGA);
        registerBiomeType(162, "Extreme Hills+ M", EnumBiomeType.AMPLIFIED, EnumBiomeType.EXTREMEHILLS, EnumBiomeType.MUTATION);
        registerBiomeType(163, "Savanna M", EnumBiomeType.AMPLIFIED, EnumBiomeType.PLAINS, EnumBiomeType.MUTATION);
        registerBiomeType(164, "Savanna Plateau M", EnumBiomeType.AMPLIFIED, EnumBiomeType.MUTATION, EnumBiomeType.PLAINS, EnumBiomeType.PLATEAU);
        registerBiomeType(165, "Mesa (Bryce)", EnumBiomeType.MESA, EnumBiomeType.MUTATION);
        registerBiomeType(166, "Mesa Plateau F M", EnumBiomeType.AMPLIFIED, EnumBiomeType.FOREST, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
        registerBiomeType(167, "Mesa Plateau M", EnumBiomeType.AMPLIFIED, EnumBiomeType.MESA, EnumBiomeType.PLATEAU);
    }
}
