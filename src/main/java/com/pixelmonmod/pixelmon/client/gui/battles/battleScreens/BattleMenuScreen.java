package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

/**
 * A battle menu listing buttons in pages of six, two columns by three rows, with a return button
 * and page arrows when there is more than one page.
 */
public abstract class BattleMenuScreen<T extends AbstractWidget> extends com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen {
    protected MenuElement<T> menuElement;

    public BattleMenuScreen(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    public abstract List<T> generateButtons();

    @Override
    protected void m_7856_() {
        // Two 148px columns with a 4px gap are 300px wide, so the columns are centred on the
        // screen. The menu top is 90px above the bottom, which is exactly the height isMouseOver
        // covers.
        this.menuElement = new MenuElement<>(this.f_96543_ / 2 - 150, this.f_96544_ - 90);
        // Every init replaces the buttons and goes back to the first page.
        this.menuElement.setButtons(this.generateButtons());
    }

    /**
     * The buttons on the page shown; a click reaches them through click, not as children.
     */
    @Override
    public List<? extends GuiEventListener> m_6702_() {
        // Before the first init there is no menu, so there are no children.
        return this.menuElement == null ? Lists.newArrayList() : this.menuElement.getPageButtons();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Never reports a click as handled here. Clicks reach the menu through click.
        return false;
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        if (this.menuElement != null) {
            for (T button : this.menuElement.getPageButtons()) {
                button.m_88315_(graphics, mouseX, mouseY, partialTicks);
            }
            // In an enforced switch there is no way back, so no return label is drawn.
            this.menuElement.drawElement(graphics, this.mode != BattleMode.ENFORCED_SWITCH);
        }
    }

    /**
     * The pages of buttons of a menu.
     */
    public static class MenuElement<T extends AbstractWidget> {
        private static final int PER_PAGE = 6;
        private static final int BUTTON_WIDTH = 148;
        private static final int BUTTON_HEIGHT = 20;

        private final int left;
        private final int top;
        private final List<T> buttons = Lists.newArrayList();
        private int page = 0;
        private String reuseMessage = "";
        @Nullable
        private Component reuseTooltip;

        public MenuElement(int left, int top) {
            this.left = left;
            this.top = top;
        }

        public void setButtons(List<T> buttons) {
            this.buttons.clear();
            this.buttons.addAll(buttons);
            this.page = 0;
            this.layout();
        }

        private void layout() {
            for (int i = 0; i < this.buttons.size(); i++) {
                // Example: button 7 is on page 1, slot 1, so it sits in the right column at x =
                // left + 152 on the top row.
                int slot = i % PER_PAGE;
                T button = this.buttons.get(i);
                button.m_252865_(this.left + (slot % 2) * (BUTTON_WIDTH + 4));
                button.m_253211_(this.top + (slot / 2) * (BUTTON_HEIGHT + 2));
                // Only the buttons of the current page are visible.
                button.f_93624_ = i / PER_PAGE == this.page;
            }
        }

        public List<T> getPageButtons() {
            // from is clamped, so an empty list or a page past the end gives an empty list. The
            // result is a view of the button list, so fetch it again after setButtons.
            int from = Math.min(this.page * PER_PAGE, this.buttons.size());
            return this.buttons.subList(from, Math.min(from + PER_PAGE, this.buttons.size()));
        }

        public int getPageCount() {
            // Rounds up and is never below 1: 0 buttons give 1 page, 6 give 1, 7 give 2.
            return Math.max(1, (this.buttons.size() + PER_PAGE - 1) / PER_PAGE);
        }

        /**
         * The return button's label (a forced switch has no way back) and, with more than one page, the page arrows
         * above it.
         */
        public void drawElement(GuiGraphics graphics, boolean back) {
            // Return column starts at left + 304, past both button columns and the gap.
            int x = this.left + 2 * BUTTON_WIDTH + 8;
            if (back) {
                ScreenHelper.drawCenteredString(graphics, I18n.m_118938_("gui.battle.back"), x + 20, this.top + 2 * (BUTTON_HEIGHT + 2) + 6, 0xFFFFFF);
            }
            if (this.getPageCount() > 1) {
                ScreenHelper.drawCenteredString(graphics, "<", x + 10, this.top + 6, 0xFFFFFF);
                ScreenHelper.drawCenteredString(graphics, ">", x + 30, this.top + 6, 0xFFFFFF);
            }
        }

        public boolean isMouseOver(double mouseX, double mouseY) {
            // Covers left to left + 344 and top to top + 90 (3 × 22 + 20 + 4), including the
            // return column.
            return mouseX >= this.left && mouseX < this.left + 2 * BUTTON_WIDTH + 4 + 44 && mouseY >= this.top && mouseY < this.top + 3 * (BUTTON_HEIGHT + 2) + BUTTON_HEIGHT + 4;
        }

        /**
         * The return button sits right of the two columns, on the last row.
         */
        public boolean isOverReturnButton(double mouseX, double mouseY) {
            int x = this.left + 2 * BUTTON_WIDTH + 8;
            int y = this.top + 2 * (BUTTON_HEIGHT + 2);
            // A 40 × 20 area at (left + 304, top + 44), on the third row.
            return mouseX >= x && mouseX < x + 40 && mouseY >= y && mouseY < y + BUTTON_HEIGHT;
        }

        /**
         * A click on a page arrow (under the return button: left half back, right half forward)
         * turns the page and is used up.
         */
        public boolean handleClickPageTurn(double mouseX, double mouseY) {
            if (this.getPageCount() <= 1) {
                return false;
            }
            int x = this.left + 2 * BUTTON_WIDTH + 8;
            int y = this.top;
            if (mouseY < y || mouseY >= y + BUTTON_HEIGHT || mouseX < x || mouseX >= x + 40) {
                return false;
            }
            // Wraps both ways: back from the first page goes to the last, and forward from the
            // last goes to the first.
            this.page = mouseX < x + 20 ? (this.page + this.getPageCount() - 1) % this.getPageCount() : (this.page + 1) % this.getPageCount();
            this.layout();
            return true;
        }

        /**
         * A line shown above the menu, such as why a choice cannot be made again.
         */
        public void setReuseMessage(String message, @Nullable Component tooltip) {
            this.reuseMessage = message;
            this.reuseTooltip = tooltip;
        }

        public String getReuseMessage() {
            return this.reuseMessage;
        }
    }
}
