// Stand-in for Minecraft's LootDataManager: plain (loot tables by id; unknown ids give the empty table).
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new ConcurrentHashMap<>();

    public LootTable m_278676_(ResourceLocation id) {
        return this.tables.getOrDefault(id, LootTable.f_79105_);
    }

    /** Puts a table under an id, as loading the data packs would. */
    public void put(ResourceLocation id, LootTable table) {
        this.tables.put(id, table);
    }
}
