/*
 * Holds the static registries that structure loading and world generation consult. Name-keyed
 * tables of modifier classes, import filters and tile filters are filled by the static
 * initializer. Tables of loaded StructureData are kept by biome, by simple name and for arenas.
 * loadStructures reads numbered .data resources through loadAllOf and load, which sort each
 * StructureData into those tables, and only then calls PixelmonGen.postStructureInit. Registration
 * and lookup of modifiers and filters both go through CommonHelper.getIgnoreCase, and
 * spawn-criteria classes also get an integer status code equal to their registration order.
 */
package com.pixelmonmod.pixelmon.structure;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.config.PixelmonGen;
import com.pixelmonmod.pixelmon.structure.filter.AbstractImportFilter;
import com.pixelmonmod.pixelmon.structure.filter.ImportFilterWool2Apricorn;
import com.pixelmonmod.pixelmon.structure.filter.TileFilter;
import com.pixelmonmod.pixelmon.structure.filter.TilePokechestFilter;
import com.pixelmonmod.pixelmon.structure.generation.AbstractStructureModifier;
import com.pixelmonmod.pixelmon.structure.generation.criteria.AbstractSpawnCriteria;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaAvoidSea;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaFlatArea;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaMinDistance;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaMinMaxY;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaNoOverlap;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaNotInWater;
import com.pixelmonmod.pixelmon.structure.generation.criteria.SpawnCriteriaSpecificBiome;
import com.pixelmonmod.pixelmon.structure.generation.groundhelper.GroundHelperFlatArea;
import com.pixelmonmod.pixelmon.structure.generation.groundhelper.GroundHelperFlatAreaBottomLayer;
import com.pixelmonmod.pixelmon.structure.generation.groundhelper.GroundHelperSurfacePoint;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenExtendPillar;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenFixGrass;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenPostPlacement;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenRandomMeta;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenRandomMetaPerEach;
import com.pixelmonmod.pixelmon.structure.generation.specialgen.SpecialGenVines;
import com.pixelmonmod.pixelmon.util.helpers.CommonHelper;

import cpw.mods.fml.relauncher.Side;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.Set;

import net.minecraft.world.biome.BiomeGenBase;

public class StructureRegistry {

    /**
     * Filled by load for standAlone structures only. One StructureData appears in the list of
     * every biome it names, and getScatteredStructureFromBiome picks uniformly from a biome's
     * list.
     */
    public static HashMap<BiomeGenBase, ArrayList<StructureData>> structuresByBiome = new HashMap<BiomeGenBase, ArrayList<StructureData>>();
    /**
     * Keyed by the simpleName of standAlone structures. load throws on a repeated name, so each
     * name maps to exactly one structure.
     */
    public static HashMap<String, StructureData> structuresByName = new HashMap<String, StructureData>();
    /**
     * Arena structures keyed by simpleName. Unlike structuresByName, a repeated name here silently
     * replaces the earlier entry.
     */
    public static HashMap<String, StructureData> arenasByName = new HashMap<String, StructureData>();

    private static HashMap<String, Class<? extends AbstractStructureModifier>> modifiersByName = new HashMap<String, Class<? extends AbstractStructureModifier>>();
    /**
     * A class's index in this list is the status code returned by getStatusCodeFor, so reordering
     * the registrations renumbers the codes. If no class registered before SpawnCriteriaFlatArea
     * is a spawn criterion, it gets 0 and SpawnCriteriaMinMaxY gets 6.
     */
    private static ArrayList<Class<? extends AbstractSpawnCriteria>> spawnCriteriaToStatusCodes = new ArrayList<Class<? extends AbstractSpawnCriteria>>();
    /**
     * Stores filter instances rather than classes, so every lookup of a name returns the same
     * shared object.
     */
    private static HashMap<String, AbstractImportFilter> filtersByName = new HashMap<String, AbstractImportFilter>();


    /**
     * Stores classes; TileParameters.createFilterFrom builds a new instance from one of these
     * through its String[] constructor.
     */
    private static HashMap<String, Class<? extends TileFilter>> tileFiltersByName = new HashMap<String, Class<? extends TileFilter>>();

    static {
        // Runs once when the class loads, before any data file is parsed, so files can name these
        // types. A repeated name here would throw and fail class initialisation.
        registerModifierType(SpecialGenRandomMetaPerEach.class, "randomMetaPerEach");
        registerModifierType(SpecialGenRandomMeta.class, "randomMetaAll");
        registerModifierType(SpecialGenExtendPillar.class, "createPillar");
        registerModifierType(SpecialGenFixGrass.class, "fixGrass");
        registerModifierType(SpecialGenVines.class, "vines");
        registerModifierType(SpecialGenPostPlacement.class, "postPlacement");

        registerModifierType(SpawnCriteriaFlatArea.class, "flatAreaCriteria");
        registerModifierType(SpawnCriteriaSpecificBiome.class, "fitInBiome");
        registerModifierType(SpawnCriteriaNoOverlap.class, "AvoidStructures");
        registerModifierType(SpawnCriteriaMinDistance.class, "KeepDistance");

        registerModifierType(SpawnCriteriaNotInWater.class, "AvoidWater");
        registerModifierType(SpawnCriteriaAvoidSea.class, "AvoidSea");
        registerModifierType(SpawnCriteriaMinMaxY.class, "YRange");

        registerModifierType(GroundHelperSurfacePoint.class, "SurfacePoint");
        registerModifierType(GroundHelperFlatArea.class, "FlatAreaGround");
        registerModifierType(GroundHelperFlatAreaBottomLayer.class, "FlatAreaSchematicBottom");

        registerImportFilter(new ImportFilterWool2Apricorn(), "Wool2Apricorns");

        registerTileFilter(TilePokechestFilter.class, "pokechest");
    }

    /**
     * Decides which table load puts a StructureData into: standAlone goes to the biome and name
     * tables, arena goes to arenasByName.
     */
    private enum StructureType {
        standAlone, arena;
    }

    /**
     * Pokecenters always load, shrines and gems only when their PixelmonConfig flag is set, and
     * arenas load last. postStructureInit runs after all the tables are filled.
     */
    public static void loadStructures(Side side) {
        String standalone = "/com/pixelmonmod/pixelmon/structure/standAlone/";

        loadAllOf("pokecenter", standalone, StructureType.standAlone);
        if (PixelmonConfig.spawnBirdShrines) loadAllOf("shrine", standalone, StructureType.standAlone);
        if (PixelmonConfig.spawnGemShrines) loadAllOf("gem", standalone + "gem/", StructureType.standAlone);

        loadAllOf("arena", "/com/pixelmonmod/pixelmon/structure/battleDimension/", StructureType.arena);

        PixelmonGen.postStructureInit();

    }

    /**
     * Probes numbered resources starting at 1 and stops at the first missing one. With
     * pokecenter1, pokecenter2 and pokecenter4 present, only the first two load, because the gap
     * at 3 ends the scan.
     */
    private static void loadAllOf(String mainFilename, String path, StructureType type) {
        // Makes sure path + name forms a resource path; for example ".../gem" becomes ".../gem/".
        if (!path.endsWith("/"))
            path += "/";
        int i = 1;

        // Serves only as an existence test, since getResourceAsStream returns null when nothing is
        // at that path. The file is parsed by the StructureData that load constructs.
        while (StructureRegistry.class.getResourceAsStream(path + mainFilename + i + ".data") != null) {
            load(mainFilename + i, path, type);
            i++;
        }
    }

    /**
     * Creates a biome's list on first use, so a biome with no structures has no key at all.
     */
    private static void addBiomeStructureEntry(BiomeGenBase biome, StructureData data) {
        ArrayList<StructureData> list = null;

        if ((list = structuresByBiome.get(biome)) == null) {
            structuresByBiome.put(biome, list = new ArrayList<StructureData>());
        }
        list.add(data);
    }

    /**
     * Receives the base name, for example "shrine2", and hands it with the path to StructureData,
     * which does the parsing.
     */
    private static void load(String filename, String path, StructureType type) {
        if (!path.endsWith("/"))
            path += "/";
        StructureData data = new StructureData(filename, path);

        if (data != null) {

            if (type == StructureType.standAlone) {
                // A structure without biomes is never picked by biome and is reachable only by its
                // name.
                if (data.biomes != null) {
                    for (BiomeGenBase biome : data.biomes) {
                        addBiomeStructureEntry(biome, data);
                    }
                }

                if (data.simpleName != null) {

                    StructureData d = structuresByName.get(data.simpleName);

                    // The exception propagates out of loadStructures and stops every file after
                    // this one from loading.
                    if (d != null) {
                        throw new IllegalArgumentException(String.format("The name %s specified by %s is already in use by %s!", data.simpleName, data.path, d.path));
                    }

                    structuresByName.put(data.simpleName, data);
                }

            } else {
                // Arena entries are never added to the biome table.
                arenasByName.put(data.simpleName, data);
            }
        }
    }

    /**
     * Returns null both when the biome has no key and when its list is empty. With three
     * structures, random.nextInt(3) yields 0, 1 or 2, each equally likely.
     */
    public static StructureData getScatteredStructureFromBiome(Random random, BiomeGenBase biomeGenForCoords) {
        ArrayList<StructureData> possibleStructures = null;

        if ((possibleStructures = structuresByBiome.get(biomeGenForCoords)) != null && !possibleStructures.isEmpty()) {
            return possibleStructures.get(random.nextInt(possibleStructures.size()));
        }
        return null;
    }

    public static StructureData getScatteredStructureFromName(String name) {
        return CommonHelper.getIgnoreCase(structuresByName, name);
    }

    /**
     * The clash check uses the same getIgnoreCase lookup as getModifierTypeByName, so registration
     * rejects any name that lookup would already resolve.
     */
    public static void registerModifierType(Class<? extends AbstractStructureModifier> modifierClass, String name) {
        Class c = CommonHelper.getIgnoreCase(modifiersByName, name);

        if (c != null) {
            throw new IllegalArgumentException(String.format("The name \"%s\" is already in use by %s", name, c.getName()));
        } else {
            modifiersByName.put(name, modifierClass);
        }

        // Only modifiers that are also spawn criteria receive a status code.
        if (AbstractSpawnCriteria.class.isAssignableFrom(modifierClass)) {
            spawnCriteriaToStatusCodes.add((Class<? extends AbstractSpawnCriteria>) modifierClass);
        }
    }


    public static void registerImportFilter(AbstractImportFilter filter, String name) {
        AbstractImportFilter f = CommonHelper.getIgnoreCase(filtersByName, name);

        if (f != null) {
            throw new IllegalArgumentException(String.format("The name \"%s\" is already in use by %s", name, f));
        } else {
            filtersByName.put(name, filter);
        }
    }

    public static void registerTileFilter(Class<? extends TileFilter> filterClass, String name) {
        Class c = CommonHelper.getIgnoreCase(tileFiltersByName, name);

        if (c != null) {
            throw new IllegalArgumentException(String.format("The name \"%s\" is already in use by %s", name, c));
        } else {
            tileFiltersByName.put(name, filterClass);
        }
    }

    public static Class<? extends AbstractStructureModifier> getModifierTypeByName(String name) {
        Class c = CommonHelper.getIgnoreCase(modifiersByName, name);
        return c;
    }

    public static AbstractImportFilter getImportFilterByName(String name) {
        AbstractImportFilter result = CommonHelper.getIgnoreCase(filtersByName, name);
        return result;
    }

    /**
     * Unlike getImportFilterByName, this never returns null. A miss throws with every registered
     * filter name listed, one per line.
     */
    public static AbstractImportFilter demandImportFilterByName(String name) {
        AbstractImportFilter result = getImportFilterByName(name);
        if (result != null)
            return result;

        String message = "Tried to use an import filter named \"%s\", but no such import filter was found!";
        message = String.format(message, name) + "\nThe choices for Import Filters are as follows : ";

        for (String n : getAllFilterNames()) {
            message += "\n" + n;
        }
        throw new IllegalArgumentException(message);
    }

    public static Class<? extends TileFilter> getTileFilterByName(String name) {
        return CommonHelper.getIgnoreCase(tileFiltersByName, name);
    }

    /**
     * indexOf compares Class objects by equality, so only the exact registered class matches and a
     * subclass throws.
     */
    public static int getStatusCodeFor(Class<? extends AbstractSpawnCriteria> clazz) {
        int i = spawnCriteriaToStatusCodes.indexOf(clazz);

        if (i == -1)
            throw new IllegalArgumentException(clazz.getName() + " is not registered.");
        return i;
    }

    /**
     * These are read-only views backed by the live key sets, so names registered later show up in
     * them.
     */
    public static Set<String> getAllModifierNames() {
        return Collections.unmodifiableSet(modifiersByName.keySet());
    }

    public static Set<String> getAllFilterNames() {
        return Collections.unmodifiableSet(filtersByName.keySet());
    }

    /**
     * Ignores both arguments and returns the entry stored under "arena1", or null if no arena1
     * resource was loaded.
     */
    public static StructureData getArenaFromBiome(Random rand, BiomeGenBase biomeGenForCoords) {
        return arenasByName.get("arena1");
    }

    public static Set<String> getAllTileFilterNames() {
        return Collections.unmodifiableSet(tileFiltersByName.keySet());
    }
}
