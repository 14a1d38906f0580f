/*
 * Boolean input edited on the client through a cycle button that switches between two labelled
 * states. The value, label and both state labels are serialized, so custom state labels survive
 * encoding; the short factory supplies default true and false texts.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BooleanInputType implements InputType<Boolean> {
    public static final Codec<BooleanInputType> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.BOOL.fieldOf("value").forGetter(o -> o.value),
                    ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label),
                    ExtraCodecs.f_252442_.fieldOf("true_value").forGetter(o -> o.trueValue),
                    ExtraCodecs.f_252442_.fieldOf("false_value").forGetter(o -> o.falseValue)
            ).apply(instance, BooleanInputType::new)
    );

    protected Component label;
    protected Component trueValue;
    protected Component falseValue;
    protected boolean value;

    /**
     * Parameter order matches the codec's field order, which is what lets BooleanInputType::new
     * serve as the codec's constructor.
     */
    protected BooleanInputType(boolean value, Component label, Component trueValue, Component falseValue) {
        this.value = value;
        this.label = label;
        this.trueValue = trueValue;
        this.falseValue = falseValue;
    }

    public static BooleanInputType of(boolean value, Component label) {
        return new BooleanInputType(value, label, Component.m_237113_("True"), Component.m_237113_("False"));
    }

    /**
     * Use this overload when the two states need their own wording instead of the defaults.
     */
    public static BooleanInputType of(boolean value, Component label, Component trueValue, Component falseValue) {
        return new BooleanInputType(value, label, trueValue, falseValue);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public Boolean value() {
        return this.value;
    }

    @Override
    public void setValue(Boolean value) {
        this.value = value;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        // The button starts at the current value, and each press stores the new state in this
        // input straight away, so no separate save step is needed to read the edited value.
        CycleButton<Boolean> button = CycleButton.m_168896_(this.trueValue, this.falseValue).m_168948_(this.value).m_168936_(0, 0, 200, 20, this.label, (button1, newValue) -> {
            this.value = newValue;
            button1.m_168892_(newValue);
        });
        // Returns a one-element list so callers can concatenate the widgets of several inputs.
        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, button, Component.m_237119_()));
    }
}
