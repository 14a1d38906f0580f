package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.InputTypeData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class MutableInteractionResult implements InteractionResult {
    protected final Codec<? extends InteractionResult> codec;
    /**
     * Order matters: fill pairs the i-th received input type with the i-th entry here by index.
     */
    protected final List<InputTypeData<?>> inputTypes = Lists.newArrayList();

    /**
     * Used by fill to make a new instance, so received data never alters this one.
     */
    protected final Supplier<? extends MutableInteractionResult> constructor;

    protected MutableInteractionResult(Codec<? extends InteractionResult> codec, Supplier<? extends MutableInteractionResult> constructor) {
        this.codec = codec;
        this.constructor = constructor;
    }

    /**
     * Used to define an input type that will be filled upon the data being provided as
     * {@link com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData}. The input type is provided as the first argument
     * and a consumer is provided as the second argument. The consumer is used to put the received value into the interaction result.
     *
     * {@link MutableInteractionResult#fill(ResultData)} creates a fresh instance through the constructor supplier and then
     * passes each received value, in order, to the consumers that instance defined.
     *
     * @param inputType The input type to pull the data from
     * @param consumer The consumer that will allow the relevant data to be put into the interaction result
     * @param <T> The type of the value
     */
    protected <T> void variable(InputType<T> inputType, Consumer<T> consumer) {
        this.inputTypes.add(new InputTypeData<>(inputType, consumer));
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        return this.codec;
    }

    @Override
    public List<InputType<?>> inputTypes() {
        // Returning an empty list keeps callers working while flagging a result that should have
        // been immutable.
        if (this.inputTypes.isEmpty()) {
            Pixelmon.LOGGER.error("Mutable interaction result {} has no input types! If this is intentional then please use " +
                    "ImmutableInteractionResult!", this.getClass().getName());
            return Collections.emptyList();
        }
        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (InputTypeData<?> inputType : this.inputTypes) {
            inputTypes.add(inputType.inputType());
        }
        return inputTypes;
    }

    @Override
    public InteractionResult fill(ResultData data) {
        // The new instance registers its own consumers in its constructor; they write into its
        // fields, not this object's.
        MutableInteractionResult newInstance = this.constructor.get();
        // Indexed by the received list, so a payload with more entries than the new instance
        // defined throws IndexOutOfBoundsException; fewer leaves later variables unset.
        for (int i = 0; i < data.inputTypes().size(); i++) {
            InputType<?> inputType = data.inputTypes().get(i);
            InputTypeData<?> currentData = newInstance.inputTypes.get(i);
            newInstance.transformData(inputType, currentData);
        }
        return newInstance;
    }

    /**
     * Transforms the data into the newInstance's inputTypes and consumers
     * @param inputType The input type pulled from {@link ResultData}
     * @param data The data pulled from one of the newly constructed interaction results {@link InputTypeData}
     * @param <T> The type of the values
     */
    protected <T> void transformData(InputType<?> inputType, InputTypeData<T> data) {
        // Unchecked cast; a value of the wrong type surfaces later, in the consumer or in
        // setValue.
        T value = ((T) inputType.value());
        data.consumer().accept(value);
        data.inputType().setValue(value);
    }
}
