/*
 * Keeps two name-keyed tables of firework shapes: the mod's own shape objects, and the vanilla
 * FireworkRocketItem.Shape values made for them. init registers the Pikachu and Charizard shapes
 * through register, which fills both maps under the same getName() key. A repeated name replaces
 * the earlier entry in each map. The maps are plain HashMaps, so lookups only find shapes after
 * init has run.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.items.fireworks.PixelmonFireworkShape;
import com.pixelmonmod.pixelmon.items.fireworks.shapes.Charizard;
import com.pixelmonmod.pixelmon.items.fireworks.shapes.Pikachu;

import java.util.Map;

import net.minecraft.world.item.FireworkRocketItem;

public class FireworkRegistration {
    public static Map<String, FireworkRocketItem.Shape> SHAPES = Maps.newHashMap();
    public static Map<String, PixelmonFireworkShape> FIREWORK_PLUS_SHAPES = Maps.newHashMap();

    public static void init() {
        Pixelmon.LOGGER.debug("Starting firework initialization!");
        FireworkRegistration.register(new Pikachu());
        FireworkRegistration.register(new Charizard());
    }

    public static void register(PixelmonFireworkShape in) {
        Pixelmon.LOGGER.debug("Registering Firework: " + in.getName());
        FIREWORK_PLUS_SHAPES.put(in.getName(), in);
        // Shape.create adds a new enum value built from the shape's getID(). For a getName() of
        // "foo", the value is named "pixelmon:foo" and its shape name is "pixelmon.foo".
        SHAPES.put(in.getName(), FireworkRocketItem.Shape.create("pixelmon:" + in.getName(), in.getID(), "pixelmon." + in.getName()));
    }
}
