/*
 * A drop-down widget that keeps its own list of options, the selected value, and whether its list
 * is open. A click on the closed box opens the list. With the list open, a click inside picks the
 * option under the mouse by its row and closes the list, and a click outside only closes it. The
 * clickable area depends on the state: the open list is optionWidth wide starting at y, while the
 * closed box is width wide and one row tall at inactiveTop. The owning screen passes clicks and
 * render calls to it.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * A closed box showing the selected option; a click opens the list of options below it (or from
 * inactiveTop when set) and a click on an option selects it and closes the list.
 */
public class DropDown<T> implements GuiEventListener {
    /**
     * Height of one row, used both for the closed box and for each listed option.
     */
    private static final int OPTION_HEIGHT = 10;

    /**
     * A copy of the given collection, so sorting it leaves the caller's collection as it was.
     */
    private final List<T> options;
    @Nullable
    private T selected;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int optionWidth;
    /**
     * Defaults to y, so the closed box sits where the list opens unless setInactiveTop moves it.
     */
    private int inactiveTop;
    private boolean open = false;
    private boolean visible = true;
    private boolean focused = false;
    /**
     * Turns an option into its shown text; sorting uses it too.
     */
    private Function<T, String> getOptionString = String::valueOf;
    @Nullable
    private Consumer<T> onSelected;

    public DropDown(Collection<T> options, @Nullable T selected, int x, int y, int width, int height) {
        // Options drawn as wide as the box.
        this(options, selected, x, y, width, height, width);
    }

    public DropDown(Collection<T> options, @Nullable T selected, int x, int y, int width, int height, int optionWidth) {
        this.options = Lists.newArrayList(options);
        this.selected = selected;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.optionWidth = optionWidth;
        this.inactiveTop = y;
    }

    public DropDown<T> setGetOptionString(Function<T, String> getOptionString) {
        this.getOptionString = getOptionString;
        return this;
    }

    public DropDown<T> setOnSelected(Consumer<T> onSelected) {
        this.onSelected = onSelected;
        return this;
    }

    /**
     * The top of the closed box, when it is not where the open list starts.
     */
    public DropDown<T> setInactiveTop(int inactiveTop) {
        this.inactiveTop = inactiveTop;
        return this;
    }

    /**
     * Sorts the options by their shown names.
     */
    public DropDown<T> setOrdered() {
        // Sorts by the text currently returned, so call setGetOptionString first; otherwise the
        // order follows String.valueOf.
        this.options.sort(Comparator.comparing(this::getOptionString));
        return this;
    }

    public String getOptionString(@Nullable T option) {
        // A null option, as with no selection, shows as an empty string.
        return option == null ? "" : this.getOptionString.apply(option);
    }

    @Nullable
    public T getSelected() {
        return this.selected;
    }

    public void setSelected(@Nullable T selected) {
        this.selected = selected;
    }

    public List<T> getOptions() {
        // The widget's own list, so changing it changes what is shown and what a click picks.
        return this.options;
    }

    public boolean isOpen() {
        return this.open;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Hiding also closes the list, so it is not still open when shown again.
        if (!visible) {
            this.open = false;
        }
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        // A hidden widget takes no clicks at all.
        if (!this.visible) {
            return false;
        }
        if (this.open) {
            // The open area is capped by height: with height 40 and 10 options, only the first 4
            // rows (40 pixels) take clicks.
            return mouseX >= this.x && mouseX < this.x + this.optionWidth && mouseY >= this.y && mouseY < this.y + Math.min(this.height, OPTION_HEIGHT * this.options.size());
        }
        // The closed box is one row tall at inactiveTop and width wide.
        return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.inactiveTop && mouseY < this.inactiveTop + OPTION_HEIGHT;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A click outside closes the list and returns false, so the click can go on to other
        // widgets.
        if (!this.m_5953_(mouseX, mouseY)) {
            this.open = false;
            return false;
        }
        if (!this.open) {
            this.open = true;
            return true;
        }
        // The row is found from the distance below y: a click at y+25 gives index 2. The open-area
        // check keeps this non-negative.
        int index = (int) ((mouseY - this.y) / OPTION_HEIGHT);
        if (index >= 0 && index < this.options.size()) {
            T option = this.options.get(index);
            // onSelected fires only when the pick differs by equals, so choosing the current
            // option just closes the list.
            boolean changed = !Objects.equals(option, this.selected);
            this.selected = option;
            if (changed && this.onSelected != null) {
                this.onSelected.accept(option);
            }
        }
        // The list closes after any click inside it, even one on a row with no option.
        this.open = false;
        return true;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean m_93696_() {
        return this.focused;
    }
}
