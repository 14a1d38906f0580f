/*
 * Gives interaction logic one fixed true/false value that can be edited through a boolean input,
 * which writes back into the stored field.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.logic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class ConstantBooleanDataProvider extends MutableDataProvider<Boolean> {

    public static final Codec<ConstantBooleanDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, ConstantBooleanDataProvider::new));

    /**
     * The value is held as a primitive, so get never returns null even though its signature allows
     * it.
     */
    protected boolean value;

    protected ConstantBooleanDataProvider(boolean value) {
        // The supplier builds a new provider set to true, independent of the value passed here.
        super(CODEC, () -> of(true));
        this.value = value;

        // The setter assigns the edited value, so later get calls return it.
        this.variable(InputType.bool(this.value, Component.m_237115_("data.provider.boolean.input")), o -> this.value = o);
    }

    public static ConstantBooleanDataProvider of(boolean value) {
        return new ConstantBooleanDataProvider(value);
    }

    @Override
    public @Nullable Boolean get(InteractionContext context) {
        return this.value;
    }

}
