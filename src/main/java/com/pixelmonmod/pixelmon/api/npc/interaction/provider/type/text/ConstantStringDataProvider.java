/*
 * Supplies a fixed, user-editable string that get returns whatever the context, and CODEC persists
 * it under value. The constructor hands the MutableDataProvider base a supplier of an empty-string
 * instance. It also registers a text input seeded with the current value, whose callback
 * overwrites value.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ConstantStringDataProvider extends MutableDataProvider<String> {

    public static final Codec<ConstantStringDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ConstantStringDataProvider::new));

    protected String value;

    protected ConstantStringDataProvider(String value) {
        super(CODEC, () -> of(""));
        this.value = value;

        // The input is seeded once here, and each new value from it replaces the field that get
        // returns.
        variable(InputType.text(this.value, Component.m_237115_("data.provider.constant.string.input")), newValue -> this.value = newValue);
    }

    public static ConstantStringDataProvider of(String value) {
        return new ConstantStringDataProvider(value);
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        return value;
    }
}
