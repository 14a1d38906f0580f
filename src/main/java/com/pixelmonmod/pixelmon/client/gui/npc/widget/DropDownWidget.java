/*
 * Implements a dropdown whose first row is an EditBox that shows the selected option and, while
 * the list is open (active), acts as a filter: each text change rebuilds options from
 * originalOptions. A click on the first row opens or closes the list, and a click on a lower row
 * picks the option found by findElementFor. Picking calls onSelected, closes the list and reports
 * the toggle through onDropDownToggle. When more options match than maxVisibleOptions, the open
 * list is limited to that many OPTION_HEIGHT rows, the rows are shifted by the f_238564_ offset,
 * and dragging in the icon column changes that offset through m_240206_. Width is capped at the
 * constructor width by the m_93674_ override.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.google.common.collect.Lists;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.awt.Color;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractScrollWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector4f;

public class DropDownWidget<T> extends AbstractScrollWidget {

    private static final ResourceLocation SCROLLER_SPRITE = new ResourceLocation("widget/scroller");
    /**
     * The icon side and the row height are the same 11, so rows, the icon slot and the scroller
     * width share one unit.
     */
    private static final int ICON_LENGTH = 11;
    public static final int OPTION_HEIGHT = ICON_LENGTH;
    protected EditBox editBox;
    /**
     * The caller's list itself, since setOptions does not copy it; the filter rebuilds options
     * from it and setOrdered sorts it in place.
     */
    protected List<T> originalOptions;
    /**
     * The filtered copy that is shown; hit-testing, drawing, height and scroll range all use this
     * list.
     */
    protected List<T> options;
    protected T selectedOption;
    protected Consumer<T> onSelected;
    protected BooleanConsumer onDropDownToggle;
    protected Function<T, String> optionConverter;
    /**
     * True while the list is open; when false only the first row is shown and counted in the
     * height.
     */
    protected boolean active;
    private boolean visible;
    /**
     * Set from the constructor width; m_93674_ never lets the width go above it.
     */
    private int maxWidth;
    private int maxVisibleOptions;

    /**
     * @param width  the width
     * @param height the desired height
     */
    public DropDownWidget(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * @param x      x position
     * @param y      y position
     * @param width  the width
     * @param height the height
     */
    public DropDownWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.m_237119_());
        this.maxVisibleOptions = 5;
        this.visible = true;
        this.maxWidth = width;
        // The edit box sits inside the first row, inset by m_239244_() horizontally and by 2
        // vertically.
        this.editBox = new EditBox(Minecraft.m_91087_().f_91062_, x + this.m_239244_(), y + 2, width, height, Component.m_237119_());
        this.editBox.m_94182_(false);
        this.editBox.m_94151_(text -> {
            // An empty filter, or text equal to the selected option's display, restores the full
            // list; otherwise the full list is filtered by the current text on each keystroke.
            if (text.isBlank() || text.equals(this.convertOption(this.selectedOption))) {
                this.options = Lists.newArrayList(this.originalOptions);
            } else {
                this.options = Lists.newArrayList(this.originalOptions);
                // Matching is a case-insensitive substring test on convertOption; e.g. typing "ar"
                // keeps "Bar" and "Cart" but drops "Bat".
                this.options.removeIf(s -> !this.convertOption(s).toLowerCase().contains(text.toLowerCase()));
            }

            // If nothing matches, the full list comes back, so typing never empties the open list
            // unless originalOptions is empty.
            if (this.options.isEmpty())
                this.options = Lists.newArrayList(this.originalOptions);

            // The current f_238564_ offset is passed to m_240206_ again now that the list length,
            // and with it m_239509_(), may have changed.
            this.m_240206_(this.f_238564_);
        });
        this.editBox.m_94202_(Color.BLACK.getRGB());
    }

    /**
     * @param options  the options for the dropdown
     * @param selected the selected option
     */
    public void setOptions(List<T> options, T selected) {
        this.originalOptions = options;
        this.options = Lists.newArrayList(options);
        this.selectedOption = selected;
        this.editBox.m_94144_(this.convertOption(selected));
        // The width starts from the current f_93618_ and only grows to fit the widest converted
        // option, plus 20. E.g. with f_93618_ 80, maxWidth 100 and widest text 60, longest stays
        // 80 and m_93674_(100) applies 100.
        int longest = this.f_93618_;

        for (T option : this.options) {
            int length = Minecraft.m_91087_().f_91062_.m_92895_(this.convertOption(option));
            if (length > longest)
                longest = length;
        }
        if (this.f_93618_ > maxWidth)
            longest = maxWidth;

        this.m_93674_(longest + 20);
    }

    @Override
    public void m_93674_(int value) {
        // The cap keeps the edit box and the widget at the same width, never above maxWidth.
        if (value > maxWidth)
            value = maxWidth;
        this.editBox.m_93674_(value);
        super.m_93674_(value);
    }

    /**
     * Sets the selected option
     *
     * @param selected the option
     */
    public void setSelected(T selected) {
        this.selectedOption = selected;
        // onSelected is called without a null check, so setOnSelected must run before any option
        // is picked.
        this.onSelected.accept(selected);
        // Picking always closes the list and unfocuses the edit box, then reports false to
        // onDropDownToggle.
        this.active = false;
        this.editBox.m_93692_(false);
        this.editBox.m_94144_(this.convertOption(selected));
        if (this.onDropDownToggle != null)
            this.onDropDownToggle.accept(this.active);
    }

    public DropDownWidget<T> setOptionConverter(Function<T, String> optionConverter) {
        this.optionConverter = optionConverter;
        return this;
    }

    public DropDownWidget<T> setOnSelected(Consumer<T> onSelected) {
        this.onSelected = onSelected;
        return this;
    }

    /**
     * Ordered by name
     */
    public DropDownWidget<T> setOrdered() {
        // Compares converted strings with String.compareTo, so the order is case-sensitive.
        // setOptions must come first, and the caller's list must support sort because
        // originalOptions is that list.
        this.options.sort((o1, o2) -> this.convertOption(o1).compareTo(this.convertOption(o2)));
        this.originalOptions.sort((o1, o2) -> this.convertOption(o1).compareTo(this.convertOption(o2)));
        return this;
    }

    /**
     * @param onDropDownToggle called when the dropdown is toggled.
     *                         This is a boolean being active
     */
    public void setOnDropDownToggle(BooleanConsumer onDropDownToggle) {
        this.onDropDownToggle = onDropDownToggle;
    }

    public T getSelected() {
        return this.selectedOption;
    }

    @Override
    protected double m_239725_() {
        // The factor applied to deltaY when the scroller is dragged; e.g. a delta of 2 moves the
        // offset by 9.
        return 4 + 0.5;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (!this.visible)
            return;

        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(this.f_93620_, this.f_93621_, 0);
        // Maps the local point (1, 1) through the current matrix; the resulting x and y, rather
        // than the widget's own fields, bound the m_280588_ rectangle.
        Vector4f newY = new Vector4f(1, 1, 1, 1);
        graphics.m_280168_().m_85850_().m_252922_().transform(newY);
        int y = (int) newY.y();
        int x = (int) newY.x();

        this.editBox.m_88315_(graphics, mouseX, mouseY, partialTicks);

        this.m_240048_(graphics);
        // The rectangle starts one row below the top, so it covers only the option rows, and ends
        // at the current height; the m_280618_ call after the rows pairs with it.
        graphics.m_280588_(x - 1, y + OPTION_HEIGHT, x + this.f_93618_ + ICON_LENGTH + 9, y + this.m_93694_());

        graphics.m_280168_().m_85836_();
        // Rows are drawn shifted up by the f_238564_ offset.
        graphics.m_280168_().m_85837_(0, -this.f_238564_, 0);
        this.m_239197_(graphics, mouseX, mouseY, partialTicks);
        graphics.m_280168_().m_85849_();

        graphics.m_280618_();
        this.m_239516_(graphics);

        graphics.m_280168_().m_85849_();
    }

    @Override
    protected void m_239516_(GuiGraphics graphics) {
        // The scroller is drawn only while m_239656_() holds: the list is open and has more
        // options than maxVisibleOptions.
        if (this.m_239656_()) {
            this.m_264041_(graphics);
        }
    }

    private void m_264041_(GuiGraphics graphics) {
        int scrollerHeight = this.m_240211_();
        int scrollerX = this.f_93618_;
        // The cast applies only to f_238564_, so this is integer arithmetic. E.g. with 10 options
        // and 5 visible: height 66, m_239509_() 55, scroller 27 tall; offset 0 gives y 11, and
        // offset 55 gives 55 × 28 / 55 + 11 = 39, so the scroller ends at 66.
        int scrollerY = Math.max(OPTION_HEIGHT, (int) this.f_238564_ * (this.m_93694_() - OPTION_HEIGHT - scrollerHeight) / this.m_239509_() + OPTION_HEIGHT);
        graphics.m_292816_(SCROLLER_SPRITE, scrollerX, scrollerY, OPTION_HEIGHT, scrollerHeight);
    }

    private int m_240211_() {
        // Integer division; the quotient is at least 1 only because this runs when options.size()
        // > maxVisibleOptions. E.g. with 5 visible, 7 options give (66 − 12) / 1 = 54 and 10
        // options give 27.
        return Math.max(2, (this.m_93694_() - (OPTION_HEIGHT + 1)) / (this.options.size() / this.maxVisibleOptions));
    }

    /**
     * Finds the corresponding option for the given coordinates
     *
     * @param mouseX the x position
     * @param mouseY the y position
     * @return the option for the location
     */
    protected T findElementFor(double mouseX, double mouseY) {
        // Turns the mouse position into a position within the option rows by adding m_239030_()
        // and removing the first row and the widget's y. E.g. y 50, m_239030_() 0 and mouseY 75
        // give 14, which falls in the second row (11–22).
        double translatedY = mouseY + this.m_239030_() - OPTION_HEIGHT - this.m_252907_();

        double height = 0;
        for (T widget : this.options) {
            // Bands include both ends, so a value on a boundary matches the earlier option. mouseX
            // is not checked, and null means the position is above the rows or past the last one.
            if (translatedY >= height && translatedY <= height + OPTION_HEIGHT) {
                return widget;
            }
            height += OPTION_HEIGHT;
        }
        return null;
    }


    protected void m_239197_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        int offsetY = this.m_239244_() + OPTION_HEIGHT;
        int offsetX = this.m_239244_();
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_85837_(offsetX, offsetY, 0);

        // The hover lookup reuses findElementFor with the raw mouse position; rows are drawn only
        // while the list is open.
        T element = this.findElementFor(mouseX, mouseY);
        if (this.active) {
            // Every option in options is drawn, each OPTION_HEIGHT lower than the last, with a
            // yellow bar behind the hovered one.
            for (T option : this.options) {
                if (Objects.equals(element, option)) {
                    gui.m_280509_(-this.m_239244_(), -this.m_239244_(), this.f_93618_ - this.m_239244_(), OPTION_HEIGHT - this.m_239244_(), Color.YELLOW.getRGB());
                }
                String text = this.convertOption(option);
                gui.m_280056_(Minecraft.m_91087_().f_91062_, text, 0, -1, Color.BLACK.getRGB(), false);
                gui.m_280168_().m_252880_(0, OPTION_HEIGHT, 0);
            }
        }

        gui.m_280168_().m_85849_();
    }

    protected void m_240048_(GuiGraphics graphics) {
        graphics.m_280509_(0, 0, this.f_93618_, this.m_93694_(), Color.WHITE.getRGB());


        graphics.m_280168_().m_85836_();
        // Closed, the icon gets an extra ICON_LENGTH shift and the 90 value; open, it is drawn
        // plain at f_93618_.
        if (!this.active) {
            graphics.m_280168_().m_252880_(this.f_93618_ + ICON_LENGTH, 0, 0);
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(90F));
        } else {
            graphics.m_280168_().m_252880_(this.f_93618_, 0, 0);
        }
        ScreenHelper.drawImageQuad(Resources.dropDownIcon, graphics, 0, 0, ICON_LENGTH, ICON_LENGTH, 0, 0, 1, 1, 1, 1, 1, 1, 0);
        graphics.m_280168_().m_85849_();

        ScreenHelper.drawGradientRect(graphics, this.m_252754_(), this.m_252907_(), 20, this.m_252754_() + 300, this.m_252907_() + 300, 0, 0);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Horizontally the box matches m_5711_(). A click inside it is reported as handled even if
        // it picks nothing; a click outside returns false without acting.
        if (mouseX < this.m_252754_() || mouseX > this.m_252754_() + this.f_93618_ + ICON_LENGTH + 4 || mouseY < this.m_252907_() || mouseY > this.m_252907_() + this.m_93694_())
            return false;
        this.m_5716_(mouseX, mouseY);
        return true;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        if (!this.visible)
            return;

        if (mouseX < this.m_252754_() || mouseX > this.m_252754_() + this.f_93618_ + ICON_LENGTH + 4 || mouseY < this.m_252907_() || mouseY > this.m_252907_() + this.m_93694_())
            return;

        // The whole top row acts as the toggle, not only the arrow. While the list is closed
        // m_93694_() is one row, so any click that passes the bounds test lands here.
        boolean dropdownArrowClicked = mouseX >= this.m_252754_() && mouseX <= this.m_252754_() + f_93618_ + ICON_LENGTH + 4 && mouseY >= this.m_252907_() && mouseY < this.m_252907_() + OPTION_HEIGHT;
        if (dropdownArrowClicked) {
            this.active = !this.active;
            this.editBox.m_93692_(this.active);
            // Closing drops the typed filter text and shows the selected option's string again.
            if (!this.active)
                this.editBox.m_94144_(this.convertOption(this.selectedOption));
            if (this.onDropDownToggle != null)
                this.onDropDownToggle.accept(this.active);
            return;
        }
        // Clicks in the icon column below the top row, where the scroller is drawn, pick nothing.
        if (mouseX >= this.m_252754_() + f_93618_ && mouseX <= this.m_252754_() + f_93618_ + ICON_LENGTH && mouseY >= this.m_252907_() + OPTION_HEIGHT && mouseY <= this.m_252907_() + OPTION_HEIGHT + this.m_93694_())
            return;

        T element = this.findElementFor(mouseX, mouseY);
        if (element == null)
            return;
        this.setSelected(element);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Requires m_93696_() as well as visibility. Only drags inside the scroller column move
        // the offset, and those are reported as handled.
        if (!this.visible || !this.m_93696_())
            return false;

        if (mouseX >= this.m_252754_() + f_93618_ && mouseX <= this.m_252754_() + f_93618_ + ICON_LENGTH && mouseY >= this.m_252907_() + OPTION_HEIGHT && mouseY <= this.m_252907_() + OPTION_HEIGHT + this.m_93694_()) {
            if (mouseY < this.m_252907_()) {
                this.m_240206_(0);
            } else if (mouseY > this.m_252907_() + this.m_93694_()) {
                this.m_240206_(this.m_239509_());
            } else {
                // The offset changes by deltaY × 4.5, the value from m_239725_().
                this.m_240206_(this.f_238564_ + deltaY * this.m_239725_());
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the list is open, keys and characters go to the edit box so typing filters the
        // list; when it is closed, the parent's handling applies.
        if (this.active) {
            return this.editBox.m_7933_(keyCode, scanCode, modifiers);
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (this.active) {
            return editBox.m_5534_(character, modifiers);
        }
        return super.m_5534_(character, modifiers);
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    protected String convertOption(T option) {
        // Without a converter, toString() is used.
        return this.optionConverter == null ? option.toString() : this.optionConverter.apply(option);
    }


    @Override
    protected int m_239019_() {
        // With the defaults this is 11 × 5 = 55.
        return OPTION_HEIGHT * maxVisibleOptions;
    }

    @Override
    protected boolean m_239656_() {
        if (!this.active)
            return false;
        // Uses the filtered list, so typing can hide the scroller.
        return options.size() > maxVisibleOptions;
    }

    @Override
    protected int m_239509_() {
        // Never negative; e.g. 8 options with 5 visible give 33 pixels of range.
        return Math.max(0, (this.options.size() - this.maxVisibleOptions) * OPTION_HEIGHT);
    }

    @Override
    public int m_93694_() {
        int height = OPTION_HEIGHT;
        // Closed is one row; open adds a row per option, up to maxVisibleOptions. E.g. 3 options
        // give 44, and 8 options with 5 visible give 66.
        if (this.active)
            height += OPTION_HEIGHT * (this.m_239656_() ? this.maxVisibleOptions : this.options.size());
        return height;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        // A closed or hidden dropdown never reports the mouse as over it.
        return this.active && visible && mouseX >= this.m_252754_() && mouseY >= this.m_252907_() && mouseX < this.m_252754_() + this.m_5711_() && mouseY < this.m_252907_() + this.m_93694_();
    }


    @Override
    public int m_5711_() {
        // E.g. f_93618_ 100 gives 115, the same right edge that the click bounds use.
        return f_93618_ + ICON_LENGTH + 4;
    }

    public void setMaxVisibleOptions(int maxNumberOfOptions) {
        // Must be at least 1, since m_240211_ divides options.size() by it whenever the scroller
        // is shown.
        this.maxVisibleOptions = maxNumberOfOptions;
    }
}
