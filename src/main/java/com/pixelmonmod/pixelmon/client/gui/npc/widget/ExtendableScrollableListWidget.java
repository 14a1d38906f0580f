/*
 * Keeps a scrolling vertical list of elements, each paired with a remove sprite button drawn to
 * its right, and an add button after the last row. Pressing the add button asks the supplied
 * provider for an element and appends it through addWidgets. Pressing a remove button calls the
 * remove callback, then drops that pair. Drawing, content height and every row lookup walk the
 * widgets list top-down, with each row taking its element's m_93694_ plus paddingY, so they only
 * agree while that stride is used everywhere. Clicks pick a row, make it focussed and forward a
 * row-relative position, and key and character input then go to the focussed element.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.client.gui.widgets.button.SpriteButton;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractScrollWidget;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Vector4f;

public class ExtendableScrollableListWidget<T extends LayoutElement & Renderable> extends AbstractScrollWidget {
    private static final ResourceLocation CANCEL_SPRITE = new ResourceLocation("container/beacon/cancel");

    /**
     * Each pair holds a list element and its own remove button, and list order is display order
     * from top to bottom.
     */
    protected List<Pair<T, SpriteButton>> widgets = Lists.newArrayList();
    protected int paddingY = 5;
    /**
     * The element that last got a click inside the list, or null; key and character events are
     * forwarded only to it.
     */
    protected T focussed;
    protected Button addButton;
    /**
     * Called with the element before its pair is dropped, so the owner can update whatever data
     * the element stood for.
     */
    private Consumer<T> removeFunction;

    public ExtendableScrollableListWidget(int x, int y, int width, int height, Supplier<T> defaultProvider, Consumer<T> removeFunction) {
        super(x, y, width, height, Component.m_237119_());
        this.removeFunction = removeFunction;
        // The provider is called again on each press, and its result goes through addWidgets so it
        // also gets a remove button; the button is 8 narrower than the list.
        this.addButton = Button.m_253074_(Component.m_237115_("pixelmon.add"), button -> this.addWidgets(defaultProvider.get())).m_252780_(width - 8).m_253136_();
    }

    public ExtendableScrollableListWidget(int width, int height, Supplier<T> defaultProvider, Consumer<T> removeFunction) {
        this(0, 0, width, height, defaultProvider, removeFunction);
    }

    public void addWidgets(T... widgets) {
        for (T widget : widgets) {
            // The remove action captures this element and removes every pair whose first is equal
            // to it, so equal duplicates all go at once.
            this.widgets.add(Pair.of(widget, new SpriteButton(0, 0, CANCEL_SPRITE, Component.m_237119_(), (button) -> {
                this.removeFunction.accept(widget);
                this.widgets.removeIf(pair -> Objects.equals(pair.getFirst(), widget));
            })));
        }
    }

    public void setPaddingY(int paddingY) {
        this.paddingY = paddingY;
    }

    @Override
    protected int m_239019_() {
        // Content height is every row's stride plus the add button's height, with no padding after
        // the button; e.g. two 20-high rows with padding 5 and a 20-high button give 25 + 25 + 20
        // = 70.
        int height = 0;
        for (Pair<T, SpriteButton> widget : this.widgets) {
            height += widget.getFirst().m_93694_() + this.paddingY;
        }
        height += this.addButton.m_93694_();
        return height;
    }

    @Override
    protected double m_239725_() {
        return 4.5;
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        if (this.f_93624_) {
            // The widget's x and y are run through the current pose matrix, so the bounds passed
            // to m_280588_ below use the transformed position rather than the raw one.
            Vector4f newY = new Vector4f((float) this.m_252754_(), (float) this.m_252907_(), 1, 1);
            graphics.m_280168_().m_85850_().m_252922_().transform(newY);
            int y = (int) newY.y();
            int x = (int) newY.x();
            this.m_240048_(graphics);
            graphics.m_280588_(x - 1, y, x + this.m_5711_(), y + this.m_93694_());
            graphics.m_280168_().m_85836_();
            // Contents are drawn shifted up by f_238564_, and the push and pop keep that shift
            // from reaching the calls after it.
            graphics.m_280168_().m_85837_(0.0, -this.f_238564_, 0.0);
            this.m_239197_(graphics, mouseX, mouseY, partialTicks);
            graphics.m_280168_().m_85849_();
            graphics.m_280618_();
            this.m_239516_(graphics);
        }
    }

    protected void m_239197_(GuiGraphics gui, int mouseX, int mouseY, float partialTicks) {
        // Rows are drawn from the inner top-left (position plus m_239244_), with the pose moved
        // down one stride per row and translatedY tracking the same offset for mouse coordinates.
        int originY = this.m_252907_() + this.m_239244_();
        int originX = this.m_252754_() + this.m_239244_();
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_85837_(originX, originY, 0.0);
        int translatedY = originY;
        int translatedX = originX;
        for (Pair<T, SpriteButton> widget : this.widgets) {
            // The Y given to each row works out to mouseY minus the widget's Y minus the rows
            // above it, without f_238564_.
            widget.getFirst().m_88315_(gui, mouseX, mouseY - translatedY + m_239244_(), partialTicks);
            gui.m_280168_().m_85836_();
            // The remove button sits 5 to the right of the element's width, which matches the
            // width+5 to width+25 band that m_6375_ sends to it.
            gui.m_280168_().m_252880_(widget.getFirst().m_5711_() + 5, 0.0F, 0.0F);
            widget.getSecond().m_88315_(gui, mouseX, mouseY - translatedY + m_239244_(), partialTicks);
            gui.m_280168_().m_85849_();
            gui.m_280168_().m_252880_(0.0F, widget.getFirst().m_93694_() + this.paddingY, 0.0F);
            translatedY += widget.getFirst().m_93694_() + this.paddingY;
        }
        // The add button gets coordinates relative to the spot after the last row; translatedX
        // stays at the inner left edge because rows never move sideways.
        this.addButton.m_88315_(gui, mouseX - translatedX, mouseY - translatedY, partialTicks);
        gui.m_280168_().m_85849_();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        // A scroll first goes to the row under the mouse, with X relative to the inner left edge
        // and Y relative to that row's top; if the row doesn't use it, the list scrolls itself.
        T element = this.findElementFor(mouseX, mouseY);
        if (element instanceof AbstractWidget eventListener) {
            double translatedY = this.findYFor(element, mouseY);
            double translatedX = mouseX - this.m_252754_() - this.m_239244_();
            if (eventListener.m_6050_(translatedX, translatedY, deltaX, deltaY))
                return true;
        }
        return super.m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags are routed the same way as scroll events.
        T element = this.findElementFor(mouseX, mouseY);
        if (element instanceof AbstractWidget eventListener) {
            double translatedY = this.findYFor(element, mouseY);
            double translatedX = mouseX - this.m_252754_() - this.m_239244_();
            if (eventListener.m_7979_(translatedX, translatedY, button, deltaX, deltaY))
                return true;
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    /**
     * Left empty, but m_87963_ calls it before setting the clip area, so a subclass can draw
     * behind the rows here.
     */
    protected void m_240048_(GuiGraphics graphics) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!this.f_93624_) {
            return false;
        } else if (this.m_239606_(mouseX, mouseY) && mouseX - this.m_252754_() - this.m_239244_() >= 0 && mouseX - this.m_252754_() - this.m_239244_() <= this.addButton.m_5711_() && this.isOverAddButton(mouseX, mouseY)) {
            this.addButton.m_5716_(mouseX, mouseY);
            return true;
        } else {
            // A left click in the 8-wide strip just right of the widget's width starts scrollbar
            // dragging, but only while m_239656_ is true.
            boolean onScrollbar = this.m_239656_() && mouseX >= (double)this.m_252754_() + this.f_93618_ && mouseX <= (double)this.m_252754_() + this.f_93618_ + 8.0 && mouseY >= (double)this.m_252907_() && mouseY < (double)this.m_252907_() + this.f_93619_;
            if (onScrollbar && button == 0) {
                this.f_238779_ = true;
                return true;
            } else {
                if (!this.m_239606_(mouseX, mouseY)) {
                    // A click outside the list clears focus, so keys stop going to the last
                    // clicked row.
                    this.setFocussed(null);
                    return false;
                } else {
                    T element = this.findElementFor(mouseX, mouseY);
                    if (element != null) {
                        // Focus moves to the hit row even when the click then lands in neither the
                        // element nor its remove button.
                        this.setFocussed(element);
                    }
                    if (element instanceof AbstractWidget eventListener) {
                        double translatedY = this.findYFor(element, mouseY);
                        double translatedX = mouseX - this.m_252754_() - this.m_239244_();
                        // X bands within a row: 0 to the element's width goes to the element,
                        // width+5 to width+25 goes to its remove button, and anything else is
                        // still consumed; e.g. for a 100-wide element, 102 does nothing and
                        // returns true.
                        if (translatedX >= 0 && translatedX <= element.m_5711_()) {
                            eventListener.m_5716_(translatedX, translatedY);
                            return true;
                        } else if (translatedX >= element.m_5711_() + 5 && translatedX <= element.m_5711_() + 25) {
                            // Remove button sits 5 pixels to the right of the element
                            this.findRemoveFor(mouseX, mouseY).m_5716_(translatedX, translatedY);
                            return true;
                        } else return true;
                    }
                }
            }
        }
        // Reached for a click inside the list that hits no row, or hits a row that is not an
        // AbstractWidget.
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The base class gets keys first, and what is left reaches the focussed element only while
        // this list has m_93696_ true.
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
        // Character input skips the base class and needs m_93696_ true on the list before it
        // reaches the focussed element.
        if (!this.m_93696_()) {
            return false;
        } else if (this.focussed instanceof GuiEventListener eventListener) {
            return eventListener.m_5534_(character, modifiers);
        }
        return false;
    }

    protected T findElementFor(double mouseX, double mouseY) {
        // Mouse Y is moved into content space (minus position and inner padding, plus m_239030_),
        // and each row owns the closed range from its top to top+height+padding; e.g. with 20-high
        // rows and padding 5, Y 25 hits row 0, Y 26 hits row 1, and a Y past the last row returns
        // null.
        double translatedY = mouseY - this.m_252907_() - this.m_239244_() + this.m_239030_();
        double height = 0;
        for (Pair<T, SpriteButton> widget : this.widgets) {
            if (translatedY < height || translatedY > height + widget.getFirst().m_93694_() + this.paddingY) {
                height += widget.getFirst().m_93694_() + this.paddingY;
                continue;
            }
            return widget.getFirst();
        }
        return null;
    }

    /**
     * Makes the same walk as findElementFor but returns the paired remove button; both must use
     * the same stride, or a click would focus one row and remove another.
     */
    protected SpriteButton findRemoveFor(double mouseX, double mouseY) {
        double translatedY = mouseY - this.m_252907_() - this.m_239244_() + this.m_239030_();
        double height = 0;
        for (Pair<T, SpriteButton> widget : this.widgets) {
            if (translatedY < height || translatedY > height + widget.getFirst().m_93694_() + this.paddingY) {
                height += widget.getFirst().m_93694_() + this.paddingY;
                continue;
            }
            return widget.getSecond();
        }
        return null;
    }

    protected double findYFor(T widget, double mouseY) {
        // Returns the mouse Y relative to the given row's top in content space; if the element is
        // not in the list, it returns the total height of all rows instead.
        double translatedY = mouseY - this.m_252907_() - this.m_239244_() + this.m_239030_();
        double height = 0;
        for (Pair<T, SpriteButton> otherWidget : this.widgets) {
            if (Objects.equals(widget, otherWidget.getFirst()))
                return translatedY - height;
            else height += otherWidget.getFirst().m_93694_() + this.paddingY;
        }
        return height;
    }

    protected boolean isOverAddButton(double mouseX, double mouseY) {
        // True only for a Y past every row: any row band holding the Y gives false, and otherwise
        // the Y must fall within the add button's height plus padding below the last row.
        double translatedY = mouseY - this.m_252907_() - this.m_239244_() + this.m_239030_();
        double height = 0;
        for (Pair<T, SpriteButton> widget : this.widgets) {
            if (translatedY < height || translatedY > height + widget.getFirst().m_93694_() + this.paddingY) {
                height += widget.getFirst().m_93694_() + this.paddingY;
                continue;
            }
            return false;
        }
        return translatedY >= height && translatedY <= height + this.addButton.m_93694_() + this.paddingY;
    }

    protected void setFocussed(T focussed) {
        // The old element is turned off before the new one is turned on, so the list keeps at most
        // one focused element; passing the same element toggles it off and back on.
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
}
