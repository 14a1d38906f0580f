// Stand-in for Minecraft's LootTable: plain (a loot table; the stand-in holds fixed stacks and gives copies of them).
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());

    private final List<ItemStack> stacks;

    public LootTable(List<ItemStack> stacks) {
        this.stacks = stacks;
    }

    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> list = new ObjectArrayList<>();
        for (ItemStack stack : this.stacks) {
            list.add(stack.m_41777_());
        }
        return list;
    }
}
