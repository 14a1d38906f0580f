/*
 * Numeric input edited on the client as a free text box. The value and label are serialized
 * through a shared number codec, and each text change is re-parsed into the stored value.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class NumberInputType implements InputType<Number> {
    public static final Codec<NumberInputType> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    PixelmonCodec.NUMBER.fieldOf("value").forGetter(o -> o.value),
                    ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label)
            ).apply(instance, NumberInputType::new)
    );

    protected Component label;
    /**
     * Held as Number so any numeric subtype fits; parsing decides which one is stored.
     */
    protected Number value;

    protected NumberInputType(Number value, Component label) {
        this.value = value;
        this.label = label;
    }

    public static NumberInputType of(Number value, Component label) {
        return new NumberInputType(value, label);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public Number value() {
        return this.value;
    }

    @Override
    public void setValue(Number value) {
        this.value = value;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        EditBox editBox = new EditBox(Minecraft.m_91087_().f_91062_, 100, 20, Component.m_237119_());
        // Uses String.valueOf, so a null value shows up as the text null.
        editBox.m_94144_(String.valueOf(this.value));
        editBox.m_94199_(Integer.MAX_VALUE);
        // Every change replaces the value with the parsed text at once; what an unparsable entry
        // yields depends on NumberHelper.parseNumber.
        editBox.m_94151_(s -> this.value = NumberHelper.parseNumber(s));
        // Returns a single layout pairing the text box with the label.
        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, editBox, this.label));
    }
}
