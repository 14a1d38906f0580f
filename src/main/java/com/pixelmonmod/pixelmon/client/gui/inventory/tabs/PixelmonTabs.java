/*
 * Keeps the global list of inventory tabs. The static block registers three tabs with ids 1 to 3
 * in columns 0 to 2: a plain tab with no behaviour of its own, the day care tab and a research
 * tab. More tabs can be appended through register, and getAll hands out the live list.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.DayCareTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.ResearchTab;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.SimpleSurvivalTab;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PixelmonTabs {
    /**
     * Copy-on-write, so code that iterates the result of getAll never hits a
     * ConcurrentModificationException when register appends; each add copies the backing array.
     */
    private static final List<SurvivalTab> TABS = Lists.newCopyOnWriteArrayList();

    static {
        register(new SimpleSurvivalTab(
                1,
                0,
                true,
                false,
                true,
                new ItemStack(Items.f_42009_)
        ));
        register(new DayCareTab(
                2,
                1,
                true,
                false,
                new ItemStack(PixelmonBlocks.black_day_care.m_5456_())
        ));
        register(ResearchTab.make(3, 2));
    }

    /**
     * Appends without a duplicate check and returns the same tab, so a caller can register and
     * keep a typed reference in one expression.
     */
    public static <T extends SurvivalTab> T register(T tab) {
        TABS.add(tab);
        return tab;
    }

    public static List<SurvivalTab> getAll() {
        return TABS;
    }
}
