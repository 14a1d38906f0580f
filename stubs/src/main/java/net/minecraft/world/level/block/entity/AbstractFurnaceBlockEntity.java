// Stand-in for Minecraft's AbstractFurnaceBlockEntity: plain (the fuel table; no smelting here).
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

public abstract class AbstractFurnaceBlockEntity {
    private static final Map<Item, Integer> FUEL = new LinkedHashMap<>();

    /** The burn time of each fuel item; no fuel items are known to this stand-in. */
    public static Map<Item, Integer> m_58423_() {
        return FUEL;
    }
}
