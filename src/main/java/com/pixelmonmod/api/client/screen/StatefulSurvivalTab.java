package com.pixelmonmod.api.client.screen;

import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl.SimpleSurvivalTab;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.Lazy;

/**
 * Survival tab that owns one StatefulScreen and forwards its lifecycle, rendering and input events
 * to it, so the screen keeps its own state across ticks.
 */
public final class StatefulSurvivalTab extends SimpleSurvivalTab {
    private final ScreenAccessor screen;

    /**
     * Defines a special survival tab that maintains its own internal {@link StatefulScreen}.
     * @param screen The {@link Supplier supplied} function that will be constructing a {@link StatefulScreen}.
     * @param id The tab ID.
     * @param column The column index of the tab.
     * @param topRow If true, this column is on the North side (the top). Otherwise, the column is on the South side (the bottom).
     * @param alignedRight If true, the column is placed on the East side of the inventory (the right). Otherwise, the column is on the West side (the left).
     * @param showParty If true, the party view will show.
     * @param iconItem The item used to represent this tab in the tab display area.
     */
    public StatefulSurvivalTab(Supplier<StatefulScreen> screen, int id, int column, boolean topRow, boolean alignedRight, boolean showParty, ItemStack iconItem) {
        super(id, column, topRow, alignedRight, showParty, iconItem);
        this.screen = new ScreenAccessor(screen);
    }

    @Override
    public void init() {
        super.init();
        // Reading before reset forces the old screen to be built if it never was, so
        // copyAttributes always receives a real instance.
        StatefulScreen oldScreen = screen.get();
        // A fresh supplier call on every init discards the previous screen; anything held only by
        // the old one is lost unless copied here.
        StatefulScreen newScreen = screen.reset();
        newScreen.copyAttributes(oldScreen);
        newScreen.m_7856_();
    }

    @Override
    public void tick() {
        super.tick();
        screen.get().m_86600_();
    }

    /**
     * Rebuilds via init, then lets the caller move extra state from the previous screen onto the
     * new one after copyAttributes has run.
     */
    public void rebuild(BiConsumer<StatefulScreen, StatefulScreen> clone) {
        StatefulScreen old = screen.get();
        init();
        clone.accept(old, screen.get());
    }

    public StatefulScreen access() {
        return screen.get();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        screen.get().m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return screen.get().m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return screen.get().m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        return screen.get().m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        screen.get().m_94757_(mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return screen.get().m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return screen.get().m_7920_(keyCode, scanCode, modifiers);
    }

    /**
     * Always reports the click as handled, whatever the inner screen returns, so the event stops
     * at this tab.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        screen.get().m_6375_(mouseX, mouseY, button);
        return true;
    }

    /**
     * Holds a Lazy over the supplier; reset replaces it, so each reset builds a new screen on
     * first access instead of reusing the cached one.
     */
    private static class ScreenAccessor {
        private final Supplier<StatefulScreen> supplier;
        private Lazy<StatefulScreen> screen;

        public ScreenAccessor(Supplier<StatefulScreen> supplier) {
            this.supplier = supplier;
            // The first screen is built during construction, since reset calls get.
            reset();
        }

        public StatefulScreen reset() {
            this.screen = Lazy.of(supplier);
            return get();
        }

        public StatefulScreen get() {
            return screen.get();
        }
    }
}
