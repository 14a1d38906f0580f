package com.pixelmonmod.pixelmon.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Holds collected Zygarde cells and cores (counted in its tag) and changes Zygarde's form when
 * used on it.
 */
public class ZygardeCubeItem extends PixelmonItem {

    public static final String CELLS = "Cells";
    public static final String CORES = "Cores";

    public ZygardeCubeItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public static int getCells(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(CELLS) : 0;
    }

    public static int getCores(ItemStack stack) {
        return stack.m_41782_() ? stack.m_41783_().m_128451_(CORES) : 0;
    }

    /** Puts a collected cell (or core) in the cube. */
    public static void addCell(ItemStack stack, boolean core) {
        CompoundTag tag = stack.m_41784_();
        String key = core ? CORES : CELLS;
        tag.m_128405_(key, tag.m_128451_(key) + 1);
    }
}
