/*
 * Input that picks one entry key from a named registry, edited on the client through a drop-down
 * of that registry's keys. It stores only resource locations, the chosen key and the registry's
 * own key, so it serializes without a live registry object and looks the registry up only when the
 * widget is built.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryInputType implements InputType<ResourceLocation> {
    public static final Codec<RegistryInputType> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label),
                    ResourceLocation.f_135803_.fieldOf("value").forGetter(o -> o.value),
                    ResourceLocation.f_135803_.fieldOf("registry").forGetter(o -> o.registry)
            ).apply(instance, RegistryInputType::new)
    );

    protected Component label;
    protected ResourceLocation value;
    protected ResourceLocation registry;

    /**
     * Throws a NullPointerException for any null argument, including fields decoded by the codec,
     * since the codec builds instances through this constructor.
     */
    protected RegistryInputType(Component label, ResourceLocation value, ResourceLocation registry) {
        Preconditions.checkNotNull(label, "Label cannot be null");
        Preconditions.checkNotNull(value, "Value cannot be null");
        Preconditions.checkNotNull(registry, "Registry cannot be null");

        this.label = label;
        this.value = value;
        this.registry = registry;
    }

    /**
     * Reduces the Forge registry to the resource location taken from its registry key, so both
     * factories end up storing the same kind of data.
     */
    public static RegistryInputType of(ResourceLocation value, IForgeRegistry<?> registry, Component label) {
        return new RegistryInputType(label, value, registry.getRegistryKey().m_135782_());
    }

    public static RegistryInputType of(ResourceLocation value, ResourceLocation registry, Component label) {
        return new RegistryInputType(label, value, registry);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public ResourceLocation value() {
        return this.value;
    }

    @Override
    public void setValue(ResourceLocation value) {
        this.value = value;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        DropDownWidget<ResourceLocation> edit = new DropDownWidget<>(200, 20);
        edit.setOptionConverter(ResourceLocation::toString);
        // Looks the registry up by its stored location and offers a copy of all its keys,
        // preselecting the current value.
        edit.setOptions(Lists.newArrayList(BuiltInRegistries.f_257047_.m_7745_(this.registry).m_6566_()), this.value);
        // A selection writes straight into value; unlike the data provider input, no rebuild is
        // requested because nothing else depends on the choice.
        edit.setOnSelected(resourceLocation -> this.value = resourceLocation);

        // Returns a single layout pairing the drop-down with the label.
        return List.of(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, edit, this.label));
    }
}
