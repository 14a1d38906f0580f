/*
 * Shows a header with an arrow and a label, and toggles between collapsed and expanded on a click
 * in its top-left corner; when expanded it stacks its child widgets vertically below the header,
 * separated by elementPadding. Drawing, clicks and the two four-argument handlers m_6050_ and
 * m_7979_ all walk the children in list order with a running offset that starts at 11 and grows by
 * each child's m_93694_() plus padding. Each child gets coordinates relative to the widget's x and
 * to its own row. The child last clicked, or handed an m_6050_ or m_7979_ event, is kept in
 * focussed and receives key and character events. Toggling the widget clears that child. Reported
 * height and width grow with the children.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * It holds elements and has a collapsible header
 */
public class CollapsibleWidget extends AbstractWidget {

    /**
     * Children in display order; this one order drives drawing, hit-testing and the height sum.
     */
    protected final List<AbstractWidget> elements = Lists.newArrayList();
    protected boolean expanded = false;
    protected Component collapsedDisplay;
    /**
     * Gap added after every element, including the last, both in the height total and in the
     * running row offsets.
     */
    protected int elementPadding = 5;
    /**
     * The one child flagged with m_93692_(true) that key and character events go to; null when
     * there is none.
     */
    protected AbstractWidget focussed;

    /**
     * Creating a collapsible header
     *
     * @param x      xPosition
     * @param y      yPosition
     * @param width  the width
     * @param height the height (this gets ignored)
     */
    public CollapsibleWidget(int x, int y, int width, int height) {
        // The message passed up is Component.m_237119_(); the label that is drawn comes from
        // collapsedDisplay instead.
        super(x, y, width, height, Component.m_237119_());
    }

    public CollapsibleWidget(int width, int height) {
        this(0, 0, width, height);
    }

    /**
     * @param expanded whether or not the display is expanded
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Clearing focus on every toggle means a collapsed widget never forwards keys or
        // characters to a hidden child.
        this.setFocussed(null);
    }

    /**
     * Sets the amount of padding between elements.
     *
     * @param elementPadding the amount of padding.
     */
    public void setElementPadding(int elementPadding) {
        this.elementPadding = elementPadding;
    }

    /**
     * @param collapsedDisplay the string display whilst the element is collapsed
     */
    public void setCollapsedDisplay(Component collapsedDisplay) {
        this.collapsedDisplay = collapsedDisplay;
    }

    /**
     * Adds an element to the display
     *
     * @param widget the element
     */
    public void addElement(AbstractWidget widget) {
        this.elements.add(widget);
    }

    protected void setFocussed(AbstractWidget focussed) {
        // Unflags the previous child before flagging the new one, so at most one child holds the
        // flag; passing null only unflags.
        if (this.focussed != null)
            this.focussed.m_93692_(false);

        this.focussed = focussed;
        if (this.focussed != null)
            this.focussed.m_93692_(true);
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // display collapsed header
        graphics.m_280168_().m_85836_();
        // When expanded the arrow is drawn with offset (8, 8) and the 180 value, and when
        // collapsed with offset (8, 0) and the 90 value, so its direction shows the state.
        if (this.expanded) {
            graphics.m_280168_().m_252880_(this.m_252754_() + 8, this.m_252907_() + 8, 0f);
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(180F));
        } else { // horizontal
            graphics.m_280168_().m_252880_(this.m_252754_() + 8, this.m_252907_(), 0f);
            graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(90F));
        }

        ScreenHelper.drawImage(Resources.arrow, graphics, 0, 0, 8, 8, 255, 255, 255, 255, 0);
        graphics.m_280168_().m_85849_();
        // The label sits 12 pixels right of the widget's x, on the header row.
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, this.collapsedDisplay, this.m_252754_() + 12, this.m_252907_(), Color.WHITE.getRGB(), false);

        if (!this.expanded)
            return;

        // display elements
        graphics.m_280168_().m_85836_();
        PoseStack stack = graphics.m_280168_();
        stack.m_252880_(this.m_252754_(), this.m_252907_() + Minecraft.m_91087_().f_91062_.f_92712_ + 5, 0f);
        // The 11 base matches the one used by the click, m_6050_ and m_7979_ handlers. Each child
        // gets mouseY less its row start plus elementPadding; e.g. with y 100, padding 5 and a
        // first child 20 tall, that child receives mouseY − 116 and the second child mouseY − 141.
        double height = 11;
        for (AbstractWidget element : this.elements) {
            // use the current height instead of top buffer
            element.m_88315_(graphics, mouseX - this.m_252754_(), (int) (mouseY - (height + this.m_252907_() + this.elementPadding)), partialTicks);

            // move to correct location
            graphics.m_280168_().m_252880_(0, element.m_93694_() + this.elementPadding, 0f);
            height += element.m_93694_() + this.elementPadding;
        }
        graphics.m_280168_().m_85849_();
    }

    @Override
    protected boolean m_93680_(double mouseX, double mouseY) {
        return f_93624_ && mouseX >= this.m_252754_() && mouseY >= this.m_252907_() && mouseX < this.m_252754_() + this.m_5711_() && mouseY < this.m_252907_() + this.m_93694_();
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // Only the corner from x to x + 10 and from y to y + 10, inclusive, toggles; other header
        // clicks fall through and hit no band, since the bands start at y + 11.
        if (mouseX >= this.m_252754_() && mouseX <= this.m_252754_() + 10 && mouseY >= this.m_252907_() && mouseY <= this.m_252907_() + 10) {
            this.setExpanded(!this.expanded);
            return;
        }
        if (!this.expanded)
            return;

        double height = 11;
        // A band runs from y + height to y + height + child height, inclusive, and leaves out the
        // padding gap; the first match wins. E.g. with y 100, a first child 20 tall and padding 5,
        // the band is 111–131, a click at 120 is forwarded as 4, and the second band starts at
        // 136.
        for (AbstractWidget element : this.elements) {
            if (mouseY >= this.m_252907_() + height && mouseY <= this.m_252907_() + height + element.m_93694_()) {
                this.setFocussed(element);
                element.m_5716_(mouseX - this.m_252754_(), mouseY - (height + this.m_252907_() + this.elementPadding));
                break;
            }
            height += element.m_93694_() + this.elementPadding;
        }
    }

    @Override
    protected boolean m_7972_(int button) {
        // Every button is accepted.
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double deltaX, double deltaY) {
        if (!this.expanded) {
            return super.m_6050_(mouseX, mouseY, deltaX, deltaY);
        }

        double height = 11;
        // Unlike the click handler this does not stop at the first match: each matching child is
        // focussed and tried until one returns true, and otherwise the parent's handling applies.
        for (AbstractWidget element : this.elements) {
            if (mouseY >= this.m_252907_() + height && mouseY <= this.m_252907_() + height + element.m_93694_()) {
                this.setFocussed(element);
                if (element.m_6050_(mouseX - this.m_252754_(), mouseY - (height + this.m_252907_() + this.elementPadding), deltaX, deltaY))
                    return true;
            }
            height += element.m_93694_() + this.elementPadding;
        }
        return super.m_6050_(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!this.expanded) {
            return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
        }

        double height = 11;
        // Same band walk as m_6050_, passing the button and both deltas through unchanged.
        for (AbstractWidget element : this.elements) {
            if (mouseY >= this.m_252907_() + height && mouseY <= this.m_252907_() + height + element.m_93694_()) {
                this.setFocussed(element);
                if (element.m_7979_(mouseX - this.m_252754_(), mouseY - (height + this.m_252907_() + this.elementPadding), button, deltaX, deltaY))
                    return true;
            }
            height += element.m_93694_() + this.elementPadding;
        }
        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The widget's own handling gets the first chance; only when it declines does the focussed
        // child receive the key.
        if (super.m_7933_(keyCode, scanCode, modifiers))
            return true;

        if (this.focussed != null)
            return this.focussed.m_7933_(keyCode, scanCode, modifiers);
        return false;
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        // Characters are dropped unless m_93696_() holds for this widget; otherwise they go to the
        // focussed child, if there is one.
        if (!this.m_93696_())
            return false;

        if (this.focussed != null) {
            return this.focussed.m_5534_(character, modifiers);
        }
        return false;
    }

    @Override
    public int m_93694_() {
        // E.g. with a line value L, two children 20 tall and padding 5, the expanded height is L +
        // 50 and the collapsed height is just L.
        int height = Minecraft.m_91087_().f_91062_.f_92712_;
        if (this.expanded) {
            for (AbstractWidget element : this.elements) {
                height += element.m_93694_() + this.elementPadding;
            }
        }
        return height;
    }

    @Override
    public int m_5711_() {
        // Children count even while collapsed, so the hit area from m_93680_ stays as wide as the
        // widest child.
        int width = Minecraft.m_91087_().f_91062_.m_92852_(collapsedDisplay);
        for (AbstractWidget element : this.elements) {
            if (element.m_5711_() > width)
                width = element.m_5711_();
        }
        return width;
    }

    /**
     * Adds nothing to the narration output.
     */
    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }
}
