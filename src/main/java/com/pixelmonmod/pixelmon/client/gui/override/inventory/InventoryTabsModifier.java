package com.pixelmonmod.pixelmon.client.gui.override.inventory;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.PixelmonTabs;
import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.SurvivalTab;
import com.pixelmonmod.pixelmon.client.gui.override.ScreenModifier;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.ChangeLurePacket;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Puts the Pixelmon tabs (PixelmonTabs) beside the survival inventory, like the creative tabs: a
 * row of tab buttons above or below it, from the left or the right edge by column. The chosen tab
 * is drawn over the inventory and gets its clicks and keys, and it ticks with the client while the
 * inventory is open; the first tab is the inventory itself.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class InventoryTabsModifier implements ScreenModifier {
    /**
     * Tabs are 26 wide and spaced 27 apart, leaving a 1-pixel gap. IMAGE_WIDTH and IMAGE_HEIGHT
     * are the inventory background's size.
     */
    private static final int TAB_WIDTH = 26;
    private static final int TAB_HEIGHT = 28;
    private static final int TAB_SPACING = 27;
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 166;

    /**
     * The chosen tab, kept while the game runs; none means the first one.
     */
    @Nullable
    private static SurvivalTab selected;

    @Override
    public Class<? extends Screen> getScreenClass() {
        return InventoryScreen.class;
    }

    public static SurvivalTab getSelected() {
        List<SurvivalTab> tabs = PixelmonTabs.getAll();
        // A stored tab that is no longer in PixelmonTabs.getAll falls back to the first, so that
        // list must not be empty.
        return selected != null && tabs.contains(selected) ? selected : tabs.get(0);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks the tab once per client tick (END phase only) and only while f_91080_ is an
        // InventoryScreen.
        if (event.phase == TickEvent.Phase.END && Minecraft.m_91087_().f_91080_ instanceof InventoryScreen) {
            getSelected().tick();
        }
    }

    @Override
    public void onPreRender(ScreenEvent.Init.Post event) {
        InventoryScreen screen = (InventoryScreen) event.getScreen();
        int left = screen.getGuiLeft();
        int top = screen.getGuiTop();
        for (SurvivalTab tab : PixelmonTabs.getAll()) {
            // Right-aligned tabs count in from the right edge, with column 0 ending at it. For
            // example, left 100, column 1 gives 100 + 176 - 26 - 27 = 223. Left-aligned column 2
            // sits at left + 54.
            int x = tab.isAlignedRight() ? left + IMAGE_WIDTH - TAB_WIDTH - tab.getColumn() * TAB_SPACING : left + tab.getColumn() * TAB_SPACING;
            // Both rows overlap the inventory by 4 pixels: the top row starts at top - 24, the
            // bottom row 4 pixels inside the bottom edge.
            int y = tab.isTopRow() ? top - TAB_HEIGHT + 4 : top + IMAGE_HEIGHT - 4;
            // The buttons and lure slot are added before TabContent, which covers the whole
            // screen, so they are reached first.
            event.addListener(new TabButton(tab, x, y, screen));
        }
        // An 18x18 slot, 22 pixels left of the inventory.
        event.addListener(new LureSlot(left - 22, top + 4, screen));
        SurvivalTab tab = getSelected();
        // init runs on every layout of the inventory, not only the first.
        tab.init();
        event.addListener(new TabContent(tab, screen.f_96543_, screen.f_96544_));
    }

    /**
     * The button of one tab: choosing it lays the inventory out again with that tab shown.
     */
    public static class TabButton extends AbstractButton {
        public final SurvivalTab tab;
        private final Screen screen;

        public TabButton(SurvivalTab tab, int x, int y, Screen screen) {
            super(x, y, TAB_WIDTH, TAB_HEIGHT, Component.m_237119_());
            this.tab = tab;
            this.screen = screen;
        }

        @Override
        public void m_5691_() {
            // Clicking the tab already shown does nothing.
            if (getSelected() != this.tab) {
                selected = this.tab;
                this.screen.m_6574_(Minecraft.m_91087_(), this.screen.f_96543_, this.screen.f_96544_);
            }
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            if (getSelected() == this.tab) {
                // The shown tab's button is filled light grey behind its icon.
                graphics.m_280509_(this.m_252754_(), this.m_252907_(), this.m_252754_() + this.f_93618_, this.m_252907_() + this.f_93619_, 0xFFC6C6C6);
            }
            graphics.m_280480_(this.tab.getIconItem(), this.m_252754_() + 5, this.m_252907_() + 6);
        }
    }

    /**
     * The party's lure slot beside the inventory: a click with a lure on the cursor puts it in, a
     * click with nothing on the cursor takes the lure out.
     */
    public static class LureSlot extends AbstractButton {
        private final InventoryScreen screen;

        public LureSlot(int x, int y, InventoryScreen screen) {
            super(x, y, 18, 18, Component.m_237119_());
            this.screen = screen;
        }

        @Override
        public void m_5691_() {
            ItemStack carried = this.screen.m_6262_().m_142621_();
            // An empty cursor means take; otherwise the carried item and its m_41773_ value are
            // sent with PUT, whatever the item is.
            NetworkHelper.sendToServer(carried.m_41619_() ? new ChangeLurePacket(ChangeLurePacket.Change.TAKE) : new ChangeLurePacket(ChangeLurePacket.Change.PUT, carried.m_41720_(), carried.m_41773_()));
        }
    }

    /**
     * The chosen tab over the inventory: it is drawn after the inventory and has the clicks, drags,
     * scrolls and keys (anywhere on the screen but on the tab buttons) before the inventory.
     */
    private static class TabContent extends AbstractWidget {
        private final SurvivalTab tab;

        TabContent(SurvivalTab tab, int width, int height) {
            super(0, 0, width, height, Component.m_237119_());
            this.tab = tab;
        }

        @Override
        public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // m_88315_ is overridden and m_87963_ left empty, so all drawing is the tab's own.
            this.tab.render(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        }

        @Override
        protected void m_168797_(NarrationElementOutput output) {
        }

        @Override
        public boolean m_6375_(double mouseX, double mouseY, int button) {
            // The tab's answer is returned as is; true keeps the event from reaching the
            // inventory.
            return this.tab.m_6375_(mouseX, mouseY, button);
        }

        @Override
        public boolean m_6348_(double mouseX, double mouseY, int button) {
            return this.tab.m_6348_(mouseX, mouseY, button);
        }

        @Override
        public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
            return this.tab.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        @Override
        public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
            return this.tab.m_6050_(mouseX, mouseY, deltaX, deltaY);
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            return this.tab.m_7933_(keyCode, scanCode, modifiers);
        }

        @Override
        public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
            return this.tab.m_7920_(keyCode, scanCode, modifiers);
        }
    }
}
