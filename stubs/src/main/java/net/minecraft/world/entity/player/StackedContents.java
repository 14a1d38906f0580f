// Stand-in for Minecraft's StackedContents: plain (counts items by kind for the recipe book).
package net.minecraft.world.entity.player;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.HashMap;
import java.util.Map;

public class StackedContents {
    private final Map<Item, Integer> contents = new HashMap<>();

    public void m_36491_(ItemStack stack) {
        this.m_36468_(stack, 64);
    }

    public void m_36468_(ItemStack stack, int maxCount) {
        if (!stack.m_41619_()) {
            this.contents.merge(stack.m_41720_(), Math.min(maxCount, stack.m_41613_()), Integer::sum);
        }
    }
}
