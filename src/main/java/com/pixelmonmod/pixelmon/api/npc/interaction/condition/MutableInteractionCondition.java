/*
 * Base for conditions whose settings come from editable inputs. A subclass registers each input
 * with variable, pairing an InputType with a consumer that stores the chosen value. fill makes a
 * new instance through the constructor supplier and feeds the incoming values into it by position.
 * The order of variable calls is therefore the order that fill and the network data rely on.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.InputTypeData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ConditionData;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public abstract class MutableInteractionCondition implements InteractionCondition {
    protected final Codec<? extends InteractionCondition> codec;
    /**
     * Filled in the order variable is called; position i here lines up with position i of
     * ConditionData's input types.
     */
    protected final List<InputTypeData<?>> inputTypes = Lists.newArrayList();
    protected final Supplier<? extends MutableInteractionCondition> constructor;

    protected MutableInteractionCondition(Codec<? extends InteractionCondition> codec, Supplier<? extends MutableInteractionCondition> constructor) {
        this.codec = codec;
        this.constructor = constructor;
    }

    protected <T> void variable(InputType<T> inputType, Consumer<T> consumer) {
        this.inputTypes.add(new InputTypeData<>(inputType, consumer));
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return this.codec;
    }

    @Override
    public List<InputType<?>> inputTypes() {
        if(this.inputTypes.isEmpty()){
            // An empty list is still returned after logging, so the condition reaches the network
            // with no inputs.
            Pixelmon.LOGGER.error("Mutable interaction condition {} has no input types! If this is intentional then please use ImmutableInteractionCondition!", this.getClass().getName());
            return Collections.emptyList();
        }

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (InputTypeData<?> inputType : this.inputTypes) {
            inputTypes.add(inputType.inputType());
        }
        return inputTypes;
    }

    @Override
    public InteractionCondition fill(ConditionData data){
        // A new instance is filled so this template stays unchanged. Its inputTypes must already
        // be populated, for example by variable calls in its constructor, because the loop indexes
        // into them.
        MutableInteractionCondition newInstance = this.constructor.get();
        // The loop runs over the incoming count. For example, two incoming inputs read positions 0
        // and 1 of the new instance's list, so it needs at least that many entries.
        for (int i = 0; i < data.inputTypes().size(); i++) {
            InputType<?> inputType = data.inputTypes().get(i);
            InputTypeData<?> currentData = newInstance.inputTypes.get(i);
            newInstance.transformData(inputType, currentData);
        }
        return newInstance;
    }

    protected <T> void transformData(InputType<?> inputType, InputTypeData<T> data){
        // The value is cast to T without a check, so the incoming input at each position must hold
        // the registered input's type. Both the consumer and the stored InputType are then
        // updated, so later inputTypes and toData calls show the filled values.
        T value = (T) inputType.value();
        data.consumer().accept(value);
        data.inputType().setValue(value);
    }
}
