/*
 * Common contract for editable, serializable input values: each implementation holds a current
 * value, exposes the codec that encodes it, and on the client builds the layout widgets that edit
 * it. Serialization dispatches on a string registry key, so each implementation's codec must be
 * registered as an InputElementType for encoding or decoding to find it. Static factories give
 * short ways to create the built-in text, number, boolean, item stack and registry inputs.
 */
package com.pixelmonmod.pixelmon.api.ui;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.ui.type.BooleanInputType;
import com.pixelmonmod.pixelmon.api.ui.type.ItemStackInputType;
import com.pixelmonmod.pixelmon.api.ui.type.NumberInputType;
import com.pixelmonmod.pixelmon.api.ui.type.RegistryInputType;
import com.pixelmonmod.pixelmon.api.ui.type.TextInputType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.IForgeRegistry;

public interface InputType<T> {

    /**
     * Encoding looks up the registry key of the element's codec and writes it as the type string;
     * decoding parses that string into a resource location and reads the rest with the codec
     * registered under it.
     */
    Codec<InputType<?>> CODEC = Codec.STRING.dispatch((inputElement) -> PixelmonRegistry.getInputElementTypes().getKey(new InputElementType<>(inputElement.codec())).toString(), (inputElement) -> PixelmonRegistry.getInputElementTypes().getValue(ResourceLocationHelper.of(inputElement)).codec());

    Codec<? extends InputType<?>> codec();

    default ResourceLocation getKey() {
        // Builds a codec-only InputElementType as the lookup key, relying on equality by codec.
        return PixelmonRegistry.getInputElementTypes().getKey(new InputElementType<>(this.codec()));
    }

    T value();

    void setValue(T value);

    /**
     * Client-only; the two callbacks are passed through to nested inputs, and the data provider
     * input runs init after a selection replaces its nested inputs and rearrangeTabs when its
     * drop-down is toggled.
     */
    @OnlyIn(Dist.CLIENT)
    List<Layout> getWidget(Runnable init, Runnable rearrangeTabs);

    static InputType<String> text(String currentValue, Component label) {
        return TextInputType.of(currentValue, label);
    }

    static InputType<Number> number(Number currentValue, Component label) {
        return NumberInputType.of(currentValue, label);
    }

    static InputType<Boolean> bool(boolean currentValue, Component label) {
        return BooleanInputType.of(currentValue, label);
    }

    static InputType<ItemStack> itemStack(ItemStack currentValue, Component label) {
        return ItemStackInputType.of(currentValue, label);
    }

    /**
     * Keeps only the registry's key location, not the registry itself.
     */
    static InputType<ResourceLocation> registry(ResourceLocation currentValue, IForgeRegistry<?> registry, Component label) {
        return RegistryInputType.of(currentValue, registry, label);
    }

    static InputType<ResourceLocation> registry(ResourceLocation currentValue, ResourceLocation registry, Component label) {
        return RegistryInputType.of(currentValue, registry, label);
    }
}
