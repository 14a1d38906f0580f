// Stand-in for Minecraft's LootTable: working (a loot table: its pools, each rolled in turn with the level's random).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());

    private final List<LootPool> pools;

    public LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    /**
     * Skips Minecraft's table-level functions and oversized-stack splitting.
     */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> list = new ObjectArrayList<>();
        for (LootPool pool : this.pools) {
            pool.addRandomItems(list::add, params.m_287258_().m_213780_());
        }
        return list;
    }
}
