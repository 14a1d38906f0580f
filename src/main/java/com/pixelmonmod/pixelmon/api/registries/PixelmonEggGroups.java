/*
 * Defines the fifteen built-in egg groups as shared constants, each created once when the class
 * loads, and hands all fifteen to EggGroupRegistry when init is called. The constants exist before
 * init runs, but init is the only place here that passes them to the registry.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

/**
 * The built-in egg groups. Species data names them by key ("monster", "water1", ...).
 */
public class PixelmonEggGroups {

    /**
     * The key string passed to each constructor is what species data refers to, and it can differ
     * from the field name: WATER_1 is keyed "water1" and HUMAN_LIKE is keyed "humanlike". Renaming
     * a field leaves its key unchanged.
     */
    public static final EggGroup MONSTER = new EggGroup("monster");
    public static final EggGroup WATER_1 = new EggGroup("water1");
    public static final EggGroup BUG = new EggGroup("bug");
    public static final EggGroup FLYING = new EggGroup("flying");
    public static final EggGroup FIELD = new EggGroup("field");
    public static final EggGroup FAIRY = new EggGroup("fairy");
    public static final EggGroup GRASS = new EggGroup("grass");
    public static final EggGroup HUMAN_LIKE = new EggGroup("humanlike");
    public static final EggGroup WATER_3 = new EggGroup("water3");
    public static final EggGroup MINERAL = new EggGroup("mineral");
    public static final EggGroup AMORPHOUS = new EggGroup("amorphous");
    public static final EggGroup WATER_2 = new EggGroup("water2");
    public static final EggGroup DITTO = new EggGroup("ditto");
    public static final EggGroup DRAGON = new EggGroup("dragon");
    public static final EggGroup UNDISCOVERED = new EggGroup("undiscovered");

    /**
     * Registers the built-in groups with the EggGroupRegistry; calling it again changes nothing.
     */
    public static void init() {
        // Groups are registered in the same order they are declared above. A new group needs both
        // a constant and a line here, or it is never passed to the registry.
        EggGroupRegistry.register(MONSTER);
        EggGroupRegistry.register(WATER_1);
        EggGroupRegistry.register(BUG);
        EggGroupRegistry.register(FLYING);
        EggGroupRegistry.register(FIELD);
        EggGroupRegistry.register(FAIRY);
        EggGroupRegistry.register(GRASS);
        EggGroupRegistry.register(HUMAN_LIKE);
        EggGroupRegistry.register(WATER_3);
        EggGroupRegistry.register(MINERAL);
        EggGroupRegistry.register(AMORPHOUS);
        EggGroupRegistry.register(WATER_2);
        EggGroupRegistry.register(DITTO);
        EggGroupRegistry.register(DRAGON);
        EggGroupRegistry.register(UNDISCOVERED);
    }
}
