/*
 * Keeps a scrolling vertical list of layout elements, stacked top-down, with each row taking its
 * element's m_93694_ plus paddingY. Drawing, content height, row lookup, findYFor and
 * getInnerHeightOfLayoutElementWidget all rely on that stride. A click picks a row by both its X
 * range and the scrolled Y, makes it focussed and forwards row-relative coordinates; for a
 * DropDownWidget it then moves the scroll offset from where the element's bottom falls. Key and
 * character input go to the focussed element.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractScrollWidget;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class ScrollableListWidget<T extends LayoutElement & Renderable> extends AbstractScrollWidget {
    /**
     * getWidgets returns this list itself, so adding or removing through it changes what is drawn
     * and hit.
     */
    protected List<T> widgets = Lists.newArrayList();
    protected int paddingY = 5;
    protected T focussed;

    public ScrollableListWidget(int x, int y, int width, int height) {
        super(x, y, width, height, Component.m_237119_());
    }

    public ScrollableListWidget(int width, int height) {
        this(0, 0, width, height);
    }

    public void addWidgets(T... widgets) {
        this.widgets.addAll(Arrays.asList(widgets));
    }

    public void setPaddingY(int paddingY) {
        this.paddingY = paddingY;
    }

    @Override
    protected int m_239019_() {
        // Padding is counted after every row, the last one included.
        int height = 0;
        for (T widget : this.widgets) {
            height += widget.m_93694_() + this.paddingY;
        }
        return height;
    }

    public int getInnerHeightOfLayoutElementWidget(LayoutElement widgetToGetHeightFor) {
        // Returns the content-space top of the first equal element as the sum of the strides above
        // it, or the total height if no element matches.
        int height = 0;
        for (T widget : this.widgets) {
            if (widgetToGetHeightFor.equals(widget)) {
                return height;
            }
            height += widget.m_93694_() + this.paddingY;
        }
        return height;
    }

    @Override
    protected double m_239725_() {
        return 4.5;
    }

    @Override
    protected void m_239197_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        int contentTop = this.m_252907_() + this.m_239244_();
        int contentLeft = this.m_252754_() + this.m_239244_();
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_85837_(contentLeft, contentTop, 0.0);
        int height = 0;
        for (T widget : this.widgets) {
            // The Y each row gets is mouseY minus the rows above and the content top, plus
            // f_238564_.
            widget.m_88315_(gui, mouseX, (int) (mouseY - height - contentTop + f_238564_), partialTicks);
            // The pose moves down one stride per row with no push or pop for each row, and the
            // outer pop undoes all of these moves.
            gui.m_280168_().m_252880_(0.0F, widget.m_93694_() + this.paddingY, 0.0F);
            height += widget.m_93694_() + this.paddingY;
        }
        gui.m_280168_().m_85849_();
    }

    protected void m_240048_(GuiGraphics graphics) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!this.f_93624_) {
            return false;
        } else {
            // A left click in the 8-wide strip just right of the width starts scrollbar dragging,
            // but only while m_239656_ is true.
            boolean onScrollbar = this.m_239656_() && mouseX >= (double)this.m_252754_() + this.f_93618_ && mouseX <= (double)this.m_252754_() + this.f_93618_ + 8.0 && mouseY >= (double)this.m_252907_() && mouseY < (double)this.m_252907_() + this.f_93619_;
            if (onScrollbar && button == 0) {
                this.f_238779_ = true;
                return true;
            } else {
                if (!this.m_239606_(mouseX, mouseY)) {
                    this.setFocussed(null);
                    return false;
                } else {
                    T element = this.findElementFor(mouseX, mouseY);
                    if (element != null) {
                        this.setFocussed(element);
                    }
                    if (element instanceof AbstractWidget eventListener) {
                        double translatedY = this.findYFor(element, mouseY);
                        double translatedX = mouseX - this.m_252754_() - this.m_239244_();
                        eventListener.m_5716_(translatedX, translatedY);
                        if (element instanceof DropDownWidget) {
                            // Runs after the click has been forwarded, so it reads the dropdown's
                            // height after the click changed it.
                            scrollWidgetUponMouseClicked(element);
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public void scrollWidgetUponMouseClicked(T selectedDropdownWidget) {
        // If the element's bottom (getElementY plus height) passes the list height, the scroll
        // becomes that overshoot capped at m_239509_(); otherwise the scroll is lowered by the
        // shortfall, floored at 0. E.g. a list 100 high, element Y 80 and height 40 give 20; Y 30
        // and height 40 with scroll 10 give -30, so the scroll becomes 0.
        double heightDifference = selectedDropdownWidget.m_93694_() + getElementY(selectedDropdownWidget) - m_93694_();
        if (heightDifference >= 0) {
            f_238564_ = Math.min(heightDifference, m_239509_());
        } else if (heightDifference < 0) {
            f_238564_ = Math.max(0, f_238564_ + heightDifference);
        }
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Unlike drags, scroll events pass the raw mouse coordinates to the row.
        T element = this.findElementFor(mouseX, mouseY);
        if (element instanceof AbstractWidget eventListener) {
            if (eventListener.m_6050_(mouseX, mouseY, deltaX, deltaY))
                return true;
        }
        return super.m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        T element = this.findElementFor(mouseX, mouseY);
        if (element instanceof AbstractWidget eventListener) {
            double translatedY = this.findYFor(element, mouseY);
            double translatedX = mouseX - this.m_252754_() - this.m_239244_();
            if (eventListener.m_7979_(translatedX, translatedY, button, deltaX, deltaY))
                return true;
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) {
            return true;
        } else if (!this.m_93696_()) {
            return false;
        } else if (this.focussed instanceof GuiEventListener eventListener) {
            return eventListener.m_7933_(keyCode, scanCode, modifiers);
        }
        return false;
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (!this.m_93696_()) {
            return false;
        } else if (this.focussed instanceof GuiEventListener eventListener) {
            return eventListener.m_5534_(character, modifiers);
        }
        return false;
    }

    protected T findElementFor(double mouseX, double mouseY) {
        // A row must match both bands: X relative to the inner left edge must lie within the
        // element's own m_252754_ plus width, and Y within its closed stride range; rows that miss
        // either band are skipped.
        double translatedY = getMouseYTranslatedToWidgetY(mouseY);
        double translatedX = mouseX - this.m_252754_() - this.m_239244_();
        double height = 0;
        for (T widget : this.widgets) {
            if (translatedX < widget.m_252754_() || translatedX > widget.m_252754_() + widget.m_5711_()) {
                height += widget.m_93694_() + this.paddingY;
                continue;
            }
            if (translatedY < height || translatedY > height + widget.m_93694_() + this.paddingY) {
                height += widget.m_93694_() + this.paddingY;
                continue;
            }
            return widget;
        }
        return null;
    }

    protected double findYFor(T widget, double mouseY) {
        // Returns Y relative to the element's top in content space, or the total rows height if
        // the element is absent.
        double translatedY = getMouseYTranslatedToWidgetY(mouseY);
        double height = 0;
        for (T otherWidget : this.widgets) {
            if (Objects.equals(widget, otherWidget))
                return translatedY - height;
            else height += otherWidget.m_93694_() + this.paddingY;
        }
        return height;
    }

    protected void setFocussed(T focussed) {
        if (this.focussed instanceof GuiEventListener eventListener) {
            eventListener.m_93692_(false);
        }
        this.focussed = focussed;
        if (this.focussed instanceof GuiEventListener eventListener) {
            eventListener.m_93692_(true);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationOutput) {

    }

    public List<T> getWidgets() {
        return widgets;
    }

    public double getMouseYTranslatedToWidgetY(double mouseY) {
        // Moves a screen Y into content space by removing the position and inner padding and
        // adding m_239030_.
        return mouseY - this.m_252907_() - this.m_239244_() + this.m_239030_();
    }

    public double getElementY(T element) {
        // Padding is added before each row, so the result is one paddingY more than the top from
        // getInnerHeightOfLayoutElementWidget; e.g. 20-high rows with padding 5 give 55 for the
        // third row, against 50.
        int elementHeight = 0;
        for(T widget : widgets){
            elementHeight += paddingY;
            if (element.equals(widget)){
                break;
            }
            elementHeight += widget.m_93694_();
        }

        return elementHeight;
    }
}
