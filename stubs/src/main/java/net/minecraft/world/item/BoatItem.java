// Stand-in for Minecraft's BoatItem: plain (the item of a boat of one wood type).
package net.minecraft.world.item;

import net.minecraft.world.entity.vehicle.Boat;

/**
 * Using it spawns no boat here, unlike Minecraft.
 */
public class BoatItem extends Item {
    private final Boat.Type type;
    private final boolean hasChest;

    public BoatItem(boolean hasChest, Boat.Type type, Properties properties) {
        super(properties);
        this.hasChest = hasChest;
        this.type = type;
    }
}
