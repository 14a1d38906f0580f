/*
 * Builds a vertical dock of image buttons for the PC screens, one per requested toolbar type, each
 * wired to the host's click callback and, where one is set, a key binding. The host supplies the
 * anchor point. init must run before render, because it reads the anchor, computes the dock height
 * from the button count and stacks the buttons down from there. render draws the tinted dock
 * background and then the buttons, and mouseClicked forwards a click to the buttons until one
 * handles it. The buttons map is sorted by enum order, so that order, not the order passed in,
 * decides placement.
 */
package com.pixelmonmod.pixelmon.client.gui.pc;

import com.mojang.blaze3d.platform.GlStateManager.DestFactor;
import com.mojang.blaze3d.platform.GlStateManager.SourceFactor;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.widgets.KeyBindImageButton;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PCToolbar {

    protected static final int ICON_SIZE = 20;
    protected static final int PADDING_START_END = 14;
    protected static final int PADDING_BETWEEN_ICONS = 5;
    protected static final int PADDING_LEFT = 5;

    /**
     * Static lookup of icon, tooltip and key binding for each type; AdvancedSearch and FilterClear
     * have no key binding, and None has no entry.
     */
    protected static final Map<ToolbarButtons, ButtonInfo> BUTTON_INFO = new HashMap<ToolbarButtons, ButtonInfo>() {{
        put(ToolbarButtons.BoxView, new ButtonInfo(Resources.pokedexItemIcon, "Switch PC View", ClientProxy.pcSwapScreenKeyBind));
        put(ToolbarButtons.CycleMode, new ButtonInfo(Resources.pcPointer, "Next Mode", ClientProxy.pcModeKeyBind));
        put(ToolbarButtons.Search, new ButtonInfo(Resources.pcSearchIcon, "Search", ClientProxy.pcSearchKeyBind));
        put(ToolbarButtons.AdvancedSearch, new ButtonInfo(Resources.pcSearchIcon, "Advanced Search", null));
        put(ToolbarButtons.Rename, new ButtonInfo(Resources.pcRenameIcon, "Rename Box", ClientProxy.pcRenameKeyBind));
        put(ToolbarButtons.WallpaperSelect, new ButtonInfo(Resources.pcWallpaperIcon, "Change Wallpaper", ClientProxy.pcWallpaperKeyBind));
        put(ToolbarButtons.Sort, new ButtonInfo(Resources.refresh, "Sort Box", ClientProxy.pcSortKeyBind));
        put(ToolbarButtons.FilterClear, new ButtonInfo(Resources.eyeClosedTexture, "Clear Filter", null));
    }};

    protected int xSize = ICON_SIZE + 5;
    protected int ySize;

    protected int anchorX = 0;
    protected int anchorY;

    protected PCToolbarHost host;

    protected boolean isVisible = true;

    /**
     * A TreeMap keyed by the enum, so iteration, and with it placement and click order, follows
     * the declaration order of ToolbarButtons.
     */
    protected Map<ToolbarButtons, KeyBindImageButton> buttons = new TreeMap<>();

    public PCToolbar(PCToolbarHost host) {
        this(host, ToolbarButtons.values());
    }

    /**
     * None entries and types missing from BUTTON_INFO get no button; a repeated type replaces the
     * earlier button, and each button's id is its index in the array.
     */
    public PCToolbar(PCToolbarHost host, ToolbarButtons[] buttons) {
        this.host = host;
        for(int i = 0; i < buttons.length; i++) {
            ToolbarButtons type = buttons[i];
            switch(type) {
                case None:
                    break;
                default:
                    ButtonInfo info = BUTTON_INFO.get(type);
                    if(info == null) {
                        break;
                    }
                    KeyBindImageButton button = new KeyBindImageButton(i, 0, 0, ICON_SIZE, ICON_SIZE, info.image, 1.0f, 1.0f, 1.0f, btn -> this.host.onToolbarClicked(btn, type)).setTooltip(info.tooltip).setKeyBind(info.key);
                    addButton(type, button);
                    break;
            }
        }
    }

    public void setActive(boolean active) {
        for(KeyBindImageButton btn : this.buttons.values()) {
            btn.f_93623_ = active;
        }
    }

    public void setTooltips(boolean show) {
        for(KeyBindImageButton btn : this.buttons.values()) {
            btn.showTooltip = show;
        }
    }

    public void init() {
        this.anchorY = host.getToolbarAnchor().y;
        this.anchorX = host.getToolbarAnchor().x;
        // Example with all eight buttons: 14 + 8 * (20 + 5) + 5 = 219.
        this.ySize = PCToolbar.PADDING_START_END + (this.buttons.size()) * (ICON_SIZE + PADDING_BETWEEN_ICONS) + PCToolbar.PADDING_BETWEEN_ICONS;
        // Centres the column on anchorY: with ySize 219 the first button sits at anchorY - 109 + 5
        // + 7 = anchorY - 97, and the result is clamped so it is never below 0.
        int y = Math.max(this.anchorY - this.ySize / 2 + PCToolbar.PADDING_LEFT + PCToolbar.PADDING_START_END / 2, 0);
        for(KeyBindImageButton btn : this.buttons.values()) {
            btn.updatePosition(this.anchorX + PCToolbar.PADDING_LEFT, y);
            // Each following button goes 25 pixels lower.
            y += ICON_SIZE + PCToolbar.PADDING_BETWEEN_ICONS;
        }
    }

    protected void addButton(ToolbarButtons key, KeyBindImageButton btn) {
        this.buttons.put(key, btn);
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }

    protected void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (!this.isVisible) {
            return;
        }
        Minecraft.m_91087_();
        graphics.m_280168_().m_85836_();
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(SourceFactor.SRC_ALPHA, DestFactor.ONE_MINUS_SRC_ALPHA);
        // Greys the dock background; the colour is reset to white before the buttons are drawn, so
        // they are not tinted.
        RenderSystem.setShaderColor(0.7f, 0.7f, 0.7f, 1.0f);
        // For ySize 219 this gives 219 / 193 + 1 = 2, which scales both the source v and the
        // texture height used for the middle strip.
        int repeats = (ySize / 193) + 1;
        // Top 10-pixel cap, then the bottom cap, then a middle strip filling the ySize - 20 pixels
        // between them, all cut from the 22-wide dock texture.
        graphics.m_280163_(Resources.dock, this.anchorX, this.anchorY - this.ySize / 2, 0, 3, 22, 10, 22, 203);
        graphics.m_280163_(Resources.dock, this.anchorX, this.anchorY + this.ySize / 2 - 10, 0, 184, 22, 10, 22, 203);
        graphics.m_280163_(Resources.dock, this.anchorX, this.anchorY - this.ySize / 2 + 10, 0, 13 * repeats, 22, this.ySize - 20, 22, 203 * repeats);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Draws the buttons in reverse map order.
        for(int i = this.buttons.values().size() - 1; i >= 0; i--) {
            this.buttons.values().stream().toList().get(i).m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
        graphics.m_280168_().m_85849_();
    }

    /**
     * Stops at the first button, in enum order, that reports handling the click; returns false if
     * none did.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        for(KeyBindImageButton btn : this.buttons.values()) {
            if(btn.m_6375_(mouseX, mouseY, mouseButton)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The constructor never creates a button for None.
     */
    public enum ToolbarButtons {
        None,
        // Definition ordering is actually used for placement
        BoxView,
        CycleMode,
        Search,
        AdvancedSearch,
        Rename,
        WallpaperSelect,
        Sort,
        FilterClear;
    }

    /**
     * Holds the icon, tooltip and key binding for one type, which the constructor passes on to
     * each new button.
     */
    private static class ButtonInfo {
        public final ResourceLocation image;
        public final String tooltip;
        public final KeyMapping key;
        private boolean enabled;

        public ButtonInfo(ResourceLocation image, String tooltip, KeyMapping key) {
            this.image = image;
            this.tooltip = tooltip;
            this.key = key;
        }
    }
}
