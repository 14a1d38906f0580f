// Stand-in for Minecraft's FlintAndSteelItem: plain (a fire starter item).
package net.minecraft.world.item;

/**
 * Lights no fire here, unlike Minecraft.
 */
public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) {
        super(properties);
    }
}
