/*
 * Keeps its position as a fraction from 0 to 1 in the inherited f_93577_ and maps it onto
 * minValue..maxValue on read. The constructor, m_93611_ and m_5697_ all pass the fraction through
 * snapToNearest, which puts it on a step and inside the range. Changes reach onSelected through
 * m_5697_, and m_5695_ rebuilds the label after each set.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.widget;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.client.gui.components.AbstractSliderButton;

/**
 * A slider between a minimum and a maximum in steps; its label is the prefix, the value and the
 * suffix. Whoever made it hears of every new value.
 */
public class SliderWidget extends AbstractSliderButton {
    private final Component prefix;
    private final Component suffix;
    private final double minValue;
    private final double maxValue;
    private final double stepSize;
    private final int precision;
    private final boolean drawString;
    @Nullable
    private Consumer<Double> onSelected;

    public SliderWidget(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.m_237119_(), 0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        // Made positive so a negative step still snaps; a step of 0 turns snapping off.
        this.stepSize = Math.abs(stepSize);
        this.precision = precision;
        this.drawString = drawString;
        // For example, min 0, max 10, current 3.4 and step 1 give 0.34, which snaps to 0.3.
        this.f_93577_ = this.snapToNearest((currentValue - minValue) / (maxValue - minValue));
        this.m_5695_();
    }

    public SliderWidget(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString) {
        // Uses step 1 and precision 0, so the slider holds whole numbers shown without decimals.
        this(x, y, width, height, prefix, suffix, minValue, maxValue, currentValue, 1, 0, drawString);
    }

    public SliderWidget setOnSelected(Consumer<Double> onSelected) {
        this.onSelected = onSelected;
        return this;
    }

    public double getValue() {
        return this.f_93577_ * (this.maxValue - this.minValue) + this.minValue;
    }

    public int getValueInt() {
        return (int) Math.round(this.getValue());
    }

    /**
     * Moves the slider to a value between the minimum and the maximum.
     */
    public void m_93611_(double value) {
        double old = this.f_93577_;
        this.f_93577_ = this.snapToNearest((value - this.minValue) / (this.maxValue - this.minValue));
        // The callback fires only when the snapped fraction changed, so setting the current value
        // again does not fire it. The label is refreshed either way.
        if (old != this.f_93577_) {
            this.m_5697_();
        }
        this.m_5695_();
    }

    /**
     * The arrow keys move the slider by one step, which the snapping keeps (with no step, by one
     * pixel of the track).
     */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        boolean left = keyCode == 263;
        if (this.stepSize > 0 && (left || keyCode == 262)) {
            // The set clamps, so a step past either end lands on that end, and it stays silent if
            // the slider is already there.
            this.m_93611_(this.getValue() + (left ? -this.stepSize : this.stepSize));
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private double snapToNearest(double fraction) {
        if (Double.isNaN(fraction)) {
            // 0/0 gives NaN, as when min, max and the value are all equal; it pins the slider to
            // 0.
            return 0;
        }
        double value = Mth.m_14008_(fraction, 0.0, 1.0) * (this.maxValue - this.minValue) + this.minValue;
        if (this.stepSize > 0) {
            // Steps are multiples of stepSize counted from zero and are clamped afterwards. With
            // min 0, max 100 and step 5, fraction 0.437 gives 43.7, which rounds to 45 and returns
            // 0.45.
            value = this.stepSize * Math.round(value / this.stepSize);
        }
        value = Mth.m_14008_(value, this.minValue, this.maxValue);
        return this.maxValue == this.minValue ? 0 : (value - this.minValue) / (this.maxValue - this.minValue);
    }

    @Override
    protected void m_5695_() {
        if (this.drawString) {
            // Precision 2 and value 0.5 give "0.50", formatted in the default locale. Precision 0
            // shows the rounded whole number.
            String value = this.precision > 0 ? String.format("%." + this.precision + "f", this.getValue()) : Integer.toString(this.getValueInt());
            this.m_93666_(Component.m_237119_().m_7220_(this.prefix).m_130946_(value).m_7220_(this.suffix));
        } else {
            this.m_93666_(Component.m_237119_());
        }
    }

    @Override
    protected void m_5697_() {
        // Snaps again before reporting, so a fraction written elsewhere still reaches the callback
        // on a step.
        this.f_93577_ = this.snapToNearest(this.f_93577_);
        if (this.onSelected != null) {
            this.onSelected.accept(this.getValue());
        }
    }
}
