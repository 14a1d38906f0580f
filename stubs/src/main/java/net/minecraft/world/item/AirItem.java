// Stand-in for Minecraft's AirItem: plain (the empty item).
package net.minecraft.world.item;

public class AirItem extends Item {
    public AirItem(Properties properties) {
        super(properties);
    }
}
