/*
 * First-Pokémon choice with two modes, keyed on chosen. While chosen is -1, the screen builds a
 * StarterButton per starter on the current page, a toggle per StarterOption, and page arrows when
 * starters span several pages. Picking a starter calls m_169413_ and m_7856_ again, showing only
 * yes and no. No returns through choose(-1); yes sends the index and a copy of the options, then
 * clears the screen. Shadows are updated each tick, and those reported through removeShadow are
 * replaced after the loop.
 */
package com.pixelmonmod.pixelmon.client.gui.starter;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.ShadowDelete;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;
import com.pixelmonmod.pixelmon.config.starter.Starter;
import com.pixelmonmod.pixelmon.config.starter.StarterList;
import com.pixelmonmod.pixelmon.config.starter.StarterOption;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The choice of a first Pokémon. The starters of the current page are buttons placed as the
 * starter list says; the options (such as a shiny starter) toggle; picking a starter asks to
 * confirm, and yes sends the choice to the server. The screen cannot be closed before a choice.
 */
public class ChooseStarterScreen extends Screen implements ShadowDelete {
    /**
     * One flag per StarterOption, indexed like StarterList.getOptions() and sized once at
     * construction.
     */
    boolean[] options;
    private int page = 0;
    /**
     * -1 while choosing. Otherwise it is an index into the whole StarterList.getStarters() list,
     * not into the page.
     */
    private int chosen = -1;
    private final List<Shadow> shadows = Lists.newArrayList();
    /**
     * Removals are collected here and applied after the update loop, so shadows is not changed
     * while m_86600_ iterates it.
     */
    private final List<Shadow> removedShadows = Lists.newArrayList();

    public ChooseStarterScreen() {
        super(Component.m_237115_("gui.starter.title"));
        this.options = new boolean[StarterList.getOptions().size()];
        for (ShadowSize size : ShadowSize.values()) {
            // One shadow per ShadowSize is made with 0.5F; replacements in m_86600_ use the
            // constructor without it.
            this.shadows.add(new Shadow(size, this, 0.5F));
        }
    }

    public int getPage() {
        return this.page;
    }

    public int getChosen() {
        return this.chosen;
    }

    public boolean[] getOptions() {
        return this.options;
    }

    @Override
    protected void m_7856_() {
        // The overlay is hidden while choosing; confirm makes it visible again.
        PixelmonOverlayScreen.isVisible = false;
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        // In confirmation mode only the two buttons are built and the method returns, so starters,
        // options and arrows are gone until no is pressed.
        if (this.chosen >= 0) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.yes"), button -> this.confirm()).m_252987_(centerX - 102, centerY + 50, 100, 20).m_253136_());
            this.m_142416_(Button.m_253074_(Component.m_237115_("gui.no"), button -> this.choose(-1)).m_252987_(centerX + 2, centerY + 50, 100, 20).m_253136_());
            return;
        }

        List<Starter> starters = StarterList.getStarters();
        for (int i = 0; i < starters.size(); i++) {
            Starter starter = starters.get(i);
            if (starter.page() != this.page) {
                continue;
            }
            int index = i;
            // Positions are offsets from the screen centre, and a scale below 1 is raised to 1.
            this.m_142416_(new StarterButton(index, centerX + starter.x(), centerY + starter.y(), Math.max(1, starter.scale()), this, button -> this.choose(index)));
        }

        List<StarterOption> starterOptions = StarterList.getOptions();
        for (int i = 0; i < starterOptions.size(); i++) {
            StarterOption option = starterOptions.get(i);
            int index = i;
            this.m_142416_(Button.m_253074_(Component.m_237115_(option.label(this.options[i])), button -> {
                // The toggle flips its flag and relabels itself, then every widget is rebuilt.
                this.options[index] = !this.options[index];
                button.m_93666_(Component.m_237115_(option.label(this.options[index])));
                this.m_169413_();
                this.m_7856_();
            }).m_252987_(centerX + option.x(), centerY + option.y(), option.width(), 20).m_253136_());
        }

        int pages = this.getPageCount();
        if (pages > 1) {
            Button previous = Button.m_253074_(Component.m_237113_("<"), button -> this.turnPage(-1)).m_252987_(10, centerY - 10, 20, 20).m_253136_();
            // The < arrow's f_93623_ is true only when the list loops or an earlier page exists; >
            // is set likewise for a later page.
            previous.f_93623_ = StarterList.shouldLoop() || this.page > 0;
            this.m_142416_(previous);
            Button next = Button.m_253074_(Component.m_237113_(">"), button -> this.turnPage(1)).m_252987_(this.f_96543_ - 30, centerY - 10, 20, 20).m_253136_();
            next.f_93623_ = StarterList.shouldLoop() || this.page < pages - 1;
            this.m_142416_(next);
        }
    }

    private int getPageCount() {
        // Pages are counted from the highest page number used: starters on pages 0 and 3 give 4
        // pages, with 1 and 2 empty.
        int pages = 1;
        for (Starter starter : StarterList.getStarters()) {
            pages = Math.max(pages, starter.page() + 1);
        }
        return pages;
    }

    private void turnPage(int delta) {
        int pages = this.getPageCount();
        // Looping wraps with modulo: from page 0 with delta -1 and 3 pages, (0 - 1 + 3) % 3 = 2.
        // Adding pages keeps the sum non-negative. Without looping the result is clamped to
        // 0..pages-1.
        this.page = StarterList.shouldLoop() ? (this.page + delta + pages) % pages : Math.max(0, Math.min(pages - 1, this.page + delta));
        this.m_169413_();
        this.m_7856_();
    }

    /**
     * Picks a starter to confirm, or (with -1) goes back to the choice.
     */
    private void choose(int index) {
        this.chosen = index;
        this.m_169413_();
        this.m_7856_();
    }

    private void confirm() {
        if (this.chosen < 0) {
            return;
        }
        // The options are cloned, so toggles after sending can't change the array in the packet.
        NetworkHelper.sendToServer(new ChooseStarterPacket(this.chosen, this.options.clone()));
        ServerStorageDisplay.showStarterScreen = false;
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().m_91152_(null);
    }

    @Override
    public void m_86600_() {
        for (Shadow shadow : this.shadows) {
            shadow.update();
        }
        this.shadows.removeAll(this.removedShadows);
        for (Shadow shadow : this.removedShadows) {
            // Each removed shadow is replaced by a new Shadow of the same shadowType.
            this.shadows.add(new Shadow(shadow.shadowType, this));
        }
        this.removedShadows.clear();
    }

    @Override
    public void removeShadow(Shadow shadow) {
        this.removedShadows.add(shadow);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        for (Shadow shadow : this.shadows) {
            // Shadows are drawn first so the text and widgets paint over them.
            shadow.draw(graphics, this.f_96541_, this.f_96543_, this.f_96544_);
        }
        String[] text = StarterList.getText();
        // StarterList.getText() must hold at least two entries; the first two are centred at y =
        // 20 and 32.
        graphics.m_280137_(this.f_96547_, text[0], this.f_96543_ / 2, 20, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, text[1], this.f_96543_ / 2, 32, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
