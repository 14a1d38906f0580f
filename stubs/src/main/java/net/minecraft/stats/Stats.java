// Stand-in for Minecraft's Stats: plain (the stat types this code names; nothing is counted).
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats
{
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft:used");
    public static final StatType<Item> ITEM_USED = f_12982_;
    public static final StatType<ResourceLocation> f_12988_ = new StatType<>("minecraft:custom");
    public static final StatType<ResourceLocation> CUSTOM = f_12988_;
}
