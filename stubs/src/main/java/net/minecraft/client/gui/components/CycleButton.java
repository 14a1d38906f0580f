// Stand-in for Minecraft's client CycleButton: working (a press moves to the next value and tells the listener; drawn as a button, its label).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private int index;
    private T value;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final boolean displayOnlyValue;

    CycleButton(int x, int y, int width, int height, Component message, Component name, int index, T value, List<T> values, Function<T, Component> valueStringifier, OnValueChange<T> onValueChange, boolean displayOnlyValue) {
        super(x, y, width, height, message);
        this.name = name;
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.displayOnlyValue = displayOnlyValue;
    }

    @Override
    public void m_5691_() {
        if (Screen.m_96638_()) {
            this.cycleValue(-1);
        } else {
            this.cycleValue(1);
        }
    }

    /**
     * Cycles through one list only; Minecraft's button can switch to an alternate value list while
     * Alt is held.
     */
    private void cycleValue(int delta) {
        this.index = Math.floorMod(this.index + delta, this.values.size());
        T newValue = this.values.get(this.index);
        this.updateValue(newValue);
        this.onValueChange.m_168965_(this, newValue);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY > 0.0D) {
            this.cycleValue(-1);
        } else if (scrollY < 0.0D) {
            this.cycleValue(1);
        }
        return true;
    }

    public void m_168892_(T value) {
        int found = this.values.indexOf(value);
        if (found != -1) {
            this.index = found;
        }
        this.updateValue(value);
    }

    /**
     * Only the label changes here; Minecraft's button also refreshes a per-value tooltip, which
     * this stub lacks.
     */
    private void updateValue(T value) {
        this.m_93666_(this.createLabelForValue(value));
        this.value = value;
    }

    private Component createLabelForValue(T value) {
        return this.displayOnlyValue ? this.valueStringifier.apply(value) : Component.m_237110_("options.generic_value", this.name, this.valueStringifier.apply(value));
    }

    /**
     * Narration reads only the message, so with displayOnlyValue the name is left out; Minecraft's
     * default narration speaks the name and the value.
     */
    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> m_168896_(Component componentOn, Component componentOff) {
        return new Builder<Boolean>(value -> value ? componentOn : componentOff).m_168961_(Boolean.TRUE, Boolean.FALSE);
    }

    public static Builder<Boolean> m_168919_() {
        return new Builder<Boolean>(value -> Component.m_237115_(value ? "options.on" : "options.off")).m_168961_(Boolean.TRUE, Boolean.FALSE);
    }

    public static Builder<Boolean> m_168916_(boolean initialValue) {
        return m_168919_().m_168948_(initialValue);
    }

    public static class Builder<T> {
        private int initialIndex;
        @Nullable
        private T initialValue;
        private final Function<T, Component> valueStringifier;
        private List<T> values = new ArrayList<>();
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        // The values fix the builder's type, so a stringifier written for a supertype serves a list of a subtype.
        @SuppressWarnings("unchecked")
        public <U extends T> Builder<U> m_232502_(Collection<U> values) {
            Builder<U> builder = (Builder<U>) this;
            builder.values = new ArrayList<>(values);
            return builder;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = new ArrayList<>(Arrays.asList(values));
            return this;
        }

        public Builder<T> m_168948_(T initialValue) {
            this.initialValue = initialValue;
            int found = this.values.indexOf(initialValue);
            if (found != -1) {
                this.initialIndex = found;
            }
            return this;
        }

        public Builder<T> m_168929_() {
            this.displayOnlyValue = true;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (this.values.isEmpty()) {
                throw new IllegalStateException("No values for cycle button");
            }
            T value = this.initialValue != null ? this.initialValue : this.values.get(this.initialIndex);
            Component valueLabel = this.valueStringifier.apply(value);
            Component message = this.displayOnlyValue ? valueLabel : Component.m_237110_("options.generic_value", name, valueLabel);
            return new CycleButton<>(x, y, width, height, message, name, this.initialIndex, value, this.values, this.valueStringifier, onValueChange, this.displayOnlyValue);
        }
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }
}
