/*
 * Input for choosing a data provider type and editing that provider's own nested inputs. It keeps
 * the eligible type keys, the chosen key and the nested inputs as plain data, rebuilding a real
 * provider only when value() is called. On the client a drop-down picks the type; a choice swaps
 * the nested inputs for that type's defaults and asks the screen to rebuild, and the nested
 * widgets are listed after the drop-down.
 */
package com.pixelmonmod.pixelmon.api.ui.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.DataProviderData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class DataProviderInputType<T> implements InputType<DataProvider<T>> {
    public static final Codec<DataProviderInputType<?>> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    ResourceLocation.f_135803_.listOf().fieldOf("values").forGetter(o -> o.values),
                    ExtraCodecs.f_252442_.fieldOf("label").forGetter(o -> o.label),
                    ResourceLocation.f_135803_.fieldOf("current_value").forGetter(o -> o.currentValue),
                    InputType.CODEC.listOf().fieldOf("input_types").forGetter(o -> o.inputTypes)
            ).apply(instance, DataProviderInputType::new)
    );

    /**
     * Keys offered in the drop-down; set at creation and not changed by setValue or the widget.
     */
    protected List<ResourceLocation> values;
    protected Component label;
    protected ResourceLocation currentValue;
    /**
     * Nested inputs edited alongside the choice; value() fills the rebuilt provider from them.
     */
    protected List<InputType<?>> inputTypes;

    protected DataProviderInputType(List<ResourceLocation> values, Component label, ResourceLocation currentValue, List<InputType<?>> inputTypes) {
        this.values = values;
        this.label = label;
        this.currentValue = currentValue;
        this.inputTypes = inputTypes;
    }

    @SuppressWarnings("unchecked")
    public static <T> DataProviderInputType<T> of(Class<T> dataProviderType, Component label, DataProvider<T> provider) {
        List<ResourceLocation> keys = Lists.newArrayList();
        for (Map.Entry<ResourceKey<DataProviderType<?, ?>>, DataProviderType<?, ?>> providerType : PixelmonRegistry.getDataProviderTypes().getEntries()) {
            if (providerType.getValue().typeToken().isSupertypeOf(dataProviderType)) {
                keys.add(providerType.getKey().m_135782_());
            }
        }
        // Copies the provider's inputs into a new list rather than keeping the provider's own
        // list.
        List<InputType<?>> inputTypes = Lists.newArrayList(provider.inputTypes());
        return new DataProviderInputType<>(keys, label, provider.getKey(), inputTypes);
    }

    @Override
    public Codec<? extends InputType<?>> codec() {
        return CODEC;
    }

    @Override
    public DataProvider<T> value() {
        // The cast is unchecked and assumes the chosen key names a type producing DataProvider<T>;
        // each call takes a fresh default from the supplier and fills it, so it returns a new
        // provider every time.
        @SuppressWarnings("unchecked")
        DataProviderType<DataProvider<T>, ?> value = (DataProviderType<DataProvider<T>, ?>) PixelmonRegistry.getDataProviderTypes().getValue(this.currentValue);
        return value.defaultValueSupplier().get().fill(this.inputTypes);
    }

    @Override
    public void setValue(DataProvider<T> value) {
        // Keeps only the provider's key and a copy of its input list, not the provider object.
        this.currentValue = value.getKey();
        this.inputTypes = Lists.newArrayList(value.inputTypes());
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Layout> getWidget(Runnable init, Runnable rearrangeTabs) {
        DropDownWidget<ResourceLocation> speciesDropDown = new DropDownWidget<>(
                200,
                10
        );
        speciesDropDown.setOptionConverter(ResourceLocation::toString);
        // Options are a copy of the offered keys, with the current key preselected.
        speciesDropDown.setOptions(Lists.newArrayList(this.values), this.currentValue);
        // A pick discards the current nested inputs for that type's default values from the
        // client-side provider data, then runs init so the screen rebuilds and shows the new
        // nested widgets.
        speciesDropDown.setOnSelected(species -> {
            this.currentValue = species;
            this.inputTypes = Lists.newArrayList(ClientStorageManager.dataProviderData().get(species).defaultValues());
            init.run();
        });
        speciesDropDown.setOnDropDownToggle(t -> rearrangeTabs.run());
        speciesDropDown.setOrdered();

        // The drop-down's layout comes first; nested input layouts are appended after it in list
        // order.
        List<Layout> layouts = Lists.newArrayList(CommonLayouts.m_294456_(Minecraft.m_91087_().f_91062_, speciesDropDown, label));

        // Passes the same callbacks down, so a nested data provider input can also trigger a
        // rebuild.
        for (InputType<?> inputType : this.inputTypes) {
            layouts.addAll(inputType.getWidget(init, rearrangeTabs));
        }

        return layouts;
    }
}
