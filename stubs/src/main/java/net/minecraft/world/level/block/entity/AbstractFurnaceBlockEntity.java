// Stand-in for Minecraft's AbstractFurnaceBlockEntity: working (the fuel table, with Minecraft's burn times; no smelting here).
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public abstract class AbstractFurnaceBlockEntity {
    /**
     * The burn time in ticks of each fuel item, as Minecraft gives it, for the fuel items the stand-ins register:
     * the logs (#minecraft:logs) and wooden fences (#minecraft:wooden_fences) burn 300 ticks each.
     */
    public static Map<Item, Integer> m_58423_() {
        // Only three entries; Minecraft's table lists many more fuels.
        Map<Item, Integer> map = new LinkedHashMap<>();
        map.put(Items.f_42040_, 300);
        map.put(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("oak_log")), 300);
        map.put(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("spruce_log")), 300);
        return map;
    }
}
