// Stand-in for Minecraft's client Button: working (built with the builder or the constructor; pressing runs its OnPress).
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractButton {
    protected static final CreateNarration f_252438_ = Supplier::get;
    protected final OnPress f_93717_;
    protected final CreateNarration f_252416_;

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration createNarration) {
        super(x, y, width, height, message);
        this.f_93717_ = onPress;
        this.f_252416_ = createNarration;
    }

    protected Button(Builder builder) {
        this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress, builder.createNarration);
        this.m_257544_(builder.tooltip);
    }

    @Override
    public void m_5691_() {
        this.f_93717_.m_93750_(this);
    }

    @Override
    protected MutableComponent m_5646_() {
        return this.f_252416_.m_253229_(() -> super.m_5646_());
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        @Nullable
        private Tooltip tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;
        /**
         * This stub's builder has no setter for this, so built buttons always use the default
         * narration; Minecraft's builder can take a custom one.
         */
        private CreateNarration createNarration = Button.f_252438_;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder m_252780_(int width) {
            this.width = width;
            return this;
        }

        public Builder m_253046_(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            return this.m_252794_(x, y).m_253046_(width, height);
        }

        public Builder m_257505_(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Button m_253136_() {
            return new Button(this);
        }
    }

    @FunctionalInterface
    public interface CreateNarration {
        MutableComponent m_253229_(Supplier<MutableComponent> defaultNarration);
    }

    @FunctionalInterface
    public interface OnPress {
        void m_93750_(Button button);
    }
}
