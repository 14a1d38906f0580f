// Stand-in for Forge's plant type: plain (named kinds of plant, interned by name).
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PlantType
{
    private static final Map<String, PlantType> VALUES = new ConcurrentHashMap<>();

    public static final PlantType PLAINS = get("plains");
    public static final PlantType DESERT = get("desert");
    public static final PlantType BEACH = get("beach");
    public static final PlantType CAVE = get("cave");
    public static final PlantType WATER = get("water");
    public static final PlantType NETHER = get("nether");
    public static final PlantType CROP = get("crop");

    private final String name;

    private PlantType(String name)
    {
        this.name = name;
    }

    public static PlantType get(String name)
    {
        // Any name is accepted here, while Forge throws for a name with characters other than
        // lowercase letters and underscores.
        return VALUES.computeIfAbsent(name, PlantType::new);
    }

    public String getName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
