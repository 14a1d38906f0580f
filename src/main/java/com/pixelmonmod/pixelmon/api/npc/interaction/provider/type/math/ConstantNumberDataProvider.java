/*
 * Provides one fixed number to interaction logic, with a number input that lets the stored value
 * be replaced. The codec keeps the number under "value" using PixelmonCodec.NUMBER.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.codec.PixelmonCodec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ConstantNumberDataProvider extends MutableDataProvider<Number> {

    public static final Codec<ConstantNumberDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            PixelmonCodec.NUMBER.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ConstantNumberDataProvider::new));

    /**
     * Declared as Number, so whatever subtype was stored, such as an Integer or a Double, is
     * returned unchanged.
     */
    protected Number value;

    protected ConstantNumberDataProvider(Number value) {
        // The supplier builds a new provider holding 1, independent of the value passed here.
        super(CODEC, () -> of(1));
        this.value = value;

        // The setter writes the edited number into the field, so later get calls return it.
        this.variable(InputType.number(this.value, Component.m_237115_("data.provider.number.input")), o -> this.value = o);
    }

    public static ConstantNumberDataProvider of(Number value) {
        return new ConstantNumberDataProvider(value);
    }

    @Override
    public @Nullable Number get(InteractionContext context) {
        return this.value;
    }

}
