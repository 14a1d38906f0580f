// Stand-in for Minecraft's client AbstractWidget: working (position, size, message, active/visible flags, focus and click handling;
// of drawing only the text: the message centred in a span, or clipped from its left when wider than the span).
package net.minecraft.client.gui.components;

import java.time.Duration;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement, NarratableEntry {
    public int f_93618_;
    public int f_93619_;
    public int f_93620_;
    public int f_93621_;
    public Component f_93614_;
    public boolean f_93622_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    public float f_93625_ = 1.0F;
    protected int packedFGColor = -1;
    private int tabOrderGroup;
    private boolean focused;
    @Nullable
    private Tooltip tooltip;
    private Duration tooltipMsDelay = Duration.ZERO;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.f_93614_ = message;
    }

    public int m_93694_() {
        return this.f_93619_;
    }

    /**
     * The tooltip set below is stored but never shown; Minecraft's widget displays it here while
     * the widget is hovered or focused.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (this.f_93624_) {
            this.f_93622_ = mouseX >= this.m_252754_() && mouseY >= this.m_252907_() && mouseX < this.m_252754_() + this.f_93618_ && mouseY < this.m_252907_() + this.f_93619_;
            this.m_87963_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Empty here, so a subclass that does not override it draws nothing; in Minecraft this method
     * is abstract.
     */
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    public void m_257544_(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    @Nullable
    public Tooltip m_278622_() {
        return this.tooltip;
    }

    public void m_257427_(int tooltipMsDelay) {
        this.tooltipMsDelay = Duration.ofMillis(tooltipMsDelay);
    }

    protected MutableComponent m_5646_() {
        return m_168799_(this.m_6035_());
    }

    public static MutableComponent m_168799_(Component message) {
        return Component.m_237110_("gui.narrate.button", message);
    }

    public void m_5716_(double mouseX, double mouseY) {
    }

    public void m_7691_(double mouseX, double mouseY) {
    }

    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.f_93623_ && this.f_93624_) {
            if (this.m_7972_(button)) {
                boolean clicked = this.m_93680_(mouseX, mouseY);
                if (clicked) {
                    this.m_7435_(Minecraft.m_91087_().m_91106_());
                    this.m_5716_(mouseX, mouseY);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (this.m_7972_(button)) {
            this.m_7691_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    protected boolean m_7972_(int button) {
        return button == 0;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.m_7972_(button)) {
            this.m_7212_(mouseX, mouseY, dragX, dragY);
            return true;
        }
        return false;
    }

    protected boolean m_93680_(double mouseX, double mouseY) {
        return this.f_93623_ && this.f_93624_ && mouseX >= (double) this.m_252754_() && mouseY >= (double) this.m_252907_() && mouseX < (double) (this.m_252754_() + this.f_93618_) && mouseY < (double) (this.m_252907_() + this.f_93619_);
    }

    @Nullable
    @Override
    public ComponentPath m_264064_(FocusNavigationEvent event) {
        if (this.f_93623_ && this.f_93624_) {
            return !this.m_93696_() ? ComponentPath.m_264401_(this) : null;
        }
        return null;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return this.f_93623_ && this.f_93624_ && mouseX >= (double) this.m_252754_() && mouseY >= (double) this.m_252907_() && mouseX < (double) (this.m_252754_() + this.f_93618_) && mouseY < (double) (this.m_252907_() + this.f_93619_);
    }

    /**
     * Does nothing in this stub, so a click is silent; Minecraft's widget plays the button click
     * sound here.
     */
    public void m_7435_(SoundManager soundManager) {
    }

    public int m_5711_() {
        return this.f_93618_;
    }

    public void m_93674_(int width) {
        this.f_93618_ = width;
    }

    public void m_293384_(int height) {
        this.f_93619_ = height;
    }

    public void m_93650_(float alpha) {
        this.f_93625_ = alpha;
    }

    public void setFGColor(int color) {
        this.packedFGColor = color;
    }

    public int getFGColor() {
        if (this.packedFGColor != -1) {
            return this.packedFGColor;
        }
        return this.f_93623_ ? 16777215 : 10526880;
    }

    protected void m_280372_(GuiGraphics graphics, Font font, int margin, int color) {
        m_280138_(graphics, font, this.m_6035_(), this.m_252754_() + margin, this.m_252907_(), this.m_252754_() + this.f_93618_ - margin, this.m_252907_() + this.f_93619_, color);
    }

    /**
     * When the text is wider than the span, Minecraft scrolls it back and forth over time, whereas
     * this stub keeps it fixed at the left edge.
     */
    protected static void m_280138_(GuiGraphics graphics, Font font, Component text, int minX, int minY, int maxX, int maxY, int color) {
        int textY = (minY + maxY - 9) / 2 + 1;
        if (font.m_92852_(text) > maxX - minX) {
            graphics.m_280588_(minX, minY, maxX, maxY);
            graphics.m_280430_(font, text, minX, textY, color);
            graphics.m_280618_();
        } else {
            graphics.m_280653_(font, text, (minX + maxX) / 2, textY, color);
        }
    }

    public void m_93666_(Component message) {
        this.f_93614_ = message;
    }

    public Component m_6035_() {
        return this.f_93614_;
    }

    @Override
    public boolean m_93696_() {
        return this.focused;
    }

    public boolean m_274382_() {
        return this.f_93622_;
    }

    @Override
    public boolean m_142518_() {
        return this.f_93624_ && this.f_93623_;
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    @Override
    public NarratableEntry.NarrationPriority m_142684_() {
        if (this.m_93696_()) {
            return NarratableEntry.NarrationPriority.FOCUSED;
        }
        return this.f_93622_ ? NarratableEntry.NarrationPriority.HOVERED : NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public final void m_142291_(NarrationElementOutput output) {
        this.m_168797_(output);
    }

    /**
     * Empty here, so a subclass that adds nothing is not narrated; in Minecraft this method is
     * abstract.
     */
    protected void m_168797_(NarrationElementOutput output) {
    }

    protected void m_168802_(NarrationElementOutput output) {
        output.m_169146_(NarratedElementType.TITLE, this.m_5646_());
    }

    @Override
    public int m_252754_() {
        return this.f_93620_;
    }

    @Override
    public void m_252865_(int x) {
        this.f_93620_ = x;
    }

    @Override
    public int m_252907_() {
        return this.f_93621_;
    }

    @Override
    public void m_253211_(int y) {
        this.f_93621_ = y;
    }

    @Override
    public void m_264134_(Consumer<AbstractWidget> consumer) {
        consumer.accept(this);
    }

    @Override
    public ScreenRectangle m_264198_() {
        return LayoutElement.super.m_264198_();
    }
}
