/*
 * Holds a labelled string input. The codec reads and writes the value and the label, and value()
 * and setValue() expose the string. On the client, getWidget builds one edit box that starts with
 * the current value, and its callback writes every change straight back into this object, so
 * value() later returns whatever was typed.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class TextInputType implements InputType<String> {

    /**
     * Stores the string under "value" and the label under "label"; decoding goes through the
     * protected constructor.
     */
    public static final Codec<TextInputType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("value").forGetter(o -> o.value),
            ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label)
    ).apply(instance, TextInputType::new));

    protected Component label;
    protected String value;

    protected TextInputType(String value, Component label) {
        this.label = label;
        this.value = value;
    }

    public static TextInputType of(String value, Component label) {
        return new TextInputType(value, label);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public String value() {
        return this.value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        EditBox editBox = new EditBox(Minecraft.m_91087_().f_91062_, 300, 20, Component.m_237119_());
        editBox.m_94199_(Integer.MAX_VALUE);
        editBox.m_94144_(this.value);
        // Each edit overwrites this.value at once, so no separate save step is needed to capture
        // typed text.
        editBox.m_94151_(s -> this.value = s);

        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, editBox, this.label));
    }
}
