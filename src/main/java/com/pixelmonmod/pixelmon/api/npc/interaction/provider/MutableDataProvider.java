/*
 * Base for providers whose values are set through ordered inputs. Subclasses register each input
 * with variable, pairing an InputType with a consumer that stores its value. fill then builds a
 * fresh instance through the constructor supplier and feeds it values by position, leaving this
 * instance unchanged.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.InputTypeData;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class MutableDataProvider<T> implements DataProvider<T>
{

    protected final Codec<? extends DataProvider<T>> codec;
    protected final List<InputTypeData<?>> inputTypes = Lists.newArrayList();
    protected final Supplier<? extends MutableDataProvider<T>> constructor;

    protected MutableDataProvider(Codec<? extends DataProvider<T>> codec, Supplier<? extends MutableDataProvider<T>> constructor) { this.codec = codec; this.constructor = constructor; }

    protected <T> void variable(InputType<T> inputType, Consumer<T> consumer) { this.inputTypes.add(new InputTypeData<>(inputType, consumer)); }

    @Override
    public Codec<? extends DataProvider<T>> codec() { return this.codec; }

    @Override
    public List<InputType<?>> inputTypes()
    {
        if (this.inputTypes.isEmpty())
        {
            Pixelmon.LOGGER.error("Mutable interaction condition {} has no input types! If this is intentional then please use ImmutableInteractionCondition!", this.getClass().getName());
            return Collections.emptyList();
        }

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (InputTypeData<?> inputType : this.inputTypes) inputTypes.add(inputType.inputType());
        return inputTypes;
    }

    @Override
    public DataProvider<T> fill(List<InputType<?>> data)
    {
        MutableDataProvider<T> newInstance = this.constructor.get();
        // Values are matched to the new instance's registrations by index, so its constructor must
        // register at least data.size() inputs in the same order, or get throws
        // IndexOutOfBoundsException. With data [a, b], the first registered consumer receives a's
        // value and the second receives b's.
        for (int i = 0; i < data.size(); i++)
        {
            InputType<?> inputType = data.get(i);
            InputTypeData<?> currentData = newInstance.inputTypes.get(i);
            newInstance.transformData(inputType, currentData);
        }
        return newInstance;
    }

    protected <T> void transformData(InputType<?> inputType, InputTypeData<T> data)
    {
        // The value goes to the consumer and is also written back into the stored InputType, so
        // the new instance's inputTypes() reports the filled values.
        T value = (T)inputType.value();
        data.consumer().accept(value);
        data.inputType().setValue(value);
    }
}
