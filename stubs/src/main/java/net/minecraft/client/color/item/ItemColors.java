// Stand-in for Minecraft's client ItemColors: working (tint functions registered per item).
package net.minecraft.client.color.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> itemColors = new HashMap<>();

    /**
     * Tints are stored but never read.
     */
    public void m_92689_(ItemColor itemColor, ItemLike... items) {
        for (ItemLike item : items) {
            this.itemColors.put(item.m_5456_(), itemColor);
        }
    }
}
