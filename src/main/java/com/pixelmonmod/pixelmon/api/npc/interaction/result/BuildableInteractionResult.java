/*
 * Turns a list of typed variables and a callback into a reusable interaction result. The Builder
 * gathers the function and the variables, which are either plain values whose input element is
 * looked up in the registry or data providers. build creates a template whose codec has one named
 * field per variable. Decoding, fill and newInstance each copy the template and write values into
 * the copy's variables by position, so the template keeps its defaults. handle passes the context
 * and the variables' current values, in order, to the function, and inputTypes offers one editable
 * input per variable.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.api.util.VariableList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ResultData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;

/**
 * Each instance is either the template made by build or a copy of it; the copies share its codec
 * and function but own their variables.
 */
public class BuildableInteractionResult implements InteractionResult {

    /**
     * Generated once from the builder's variables and passed on unchanged to every copy.
     */
    protected final Codec<BuildableInteractionResult> codec;
    /**
     * The builder's function, run by handle with the context and the variables' values.
     */
    protected final BiConsumer<InteractionContext, VariableList> test;
    /**
     * Position links the parts: variable i is codec field i, input i and entry i of the
     * VariableList given to test.
     */
    protected final List<Variable<?>> variables;

    protected BuildableInteractionResult(Builder builder) {
        // group reads builder.variables, not this.variables, which is only assigned two lines
        // later; the decode lambdas it builds capture this, so decoded values land in copies of
        // this template.
        this.codec = RecordCodecBuilder.create(instance -> group(instance, builder));
        this.test = builder.function;
        this.variables = builder.variables;
    }

    /**
     * Copies share the codec and function, but each variable is replaced through Variable.copy,
     * which starts from the default value rather than the original's current value.
     */
    protected BuildableInteractionResult(BuildableInteractionResult original) {
        this.codec = original.codec;
        this.test = original.test;
        this.variables = Lists.newArrayList();
        for (Variable<?> variable : original.variables) {
            this.variables.add(variable.copy());
        }
    }

    /**
     * Called by the decode lambdas from group, which always pass exactly one value per variable in
     * field order; value i goes into variable i of a fresh copy.
     */
    protected BuildableInteractionResult apply(Object... values) {
        BuildableInteractionResult instance = new BuildableInteractionResult(this);
        for (int i = 0; i < values.length; i++) {
            this.set(instance.variables.get(i), values[i]);
        }
        // The receiver is left unchanged; only the copy carries the decoded values.
        return instance;
    }

    /**
     * The cast is unchecked because of erasure, so a value of the wrong type is stored as is and
     * only fails where it is later used as T.
     */
    @SuppressWarnings("unchecked")
    protected <T> void set(Variable<T> variable, Object value) {
        variable.value = (T) value;
    }
    
    @Override
    public Codec<BuildableInteractionResult> codec() {
        return this.codec;
    }

    @Override
    public void handle(InteractionContext context) {
        // Values are collected in variable order, so a template that was never filled passes its
        // defaults to the function.
        List<Object> objects = Lists.newArrayList();
        for (Variable<?> variable : this.variables) {
            objects.add(variable.value);
        }
        this.test.accept(context, VariableList.of(objects));
    }

    @Override
    public List<InputType<?>> inputTypes() {
        // A result without variables offers no inputs.
        if (this.variables.isEmpty()) {
            return List.of();
        }
        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (Variable<?> variable : this.variables) {
            // Each input is created from the variable's current value and label, so a filled copy
            // shows its filled values.
            inputTypes.add(variable.get());
        }
        return inputTypes;
    }

    @Override
    public InteractionResult fill(ResultData data) {
        // Without variables there is nothing to copy into, so the same instance serves every fill.
        if (this.variables.isEmpty()) {
            return this;
        }
        
        BuildableInteractionResult instance = new BuildableInteractionResult(this);
        // Inputs are matched to variables by position and the count comes from data; with 3
        // variables and 2 inputs, the third variable of the copy keeps its default.
        for (int i = 0; i < data.inputTypes().size(); i++) {
            InputType<?> inputType = data.inputTypes().get(i);
            this.set(instance.variables.get(i), inputType.value());
        }
        return instance;
    }

    /**
     * Unlike fill, the count must match exactly: a template with 2 variables given one argument
     * throws IllegalArgumentException with Expected 2 but got 1.
     */
    public BuildableInteractionResult newInstance(Object... variables) {
        Preconditions.checkArgument(variables.length == this.variables.size(), "You must provide the correct amount of variables for this interaction result. Expected " + this.variables.size() + " but got " + variables.length + ".");
        // Values are written into the new copy, so the template stays reusable for further
        // instances.
        BuildableInteractionResult instance = new BuildableInteractionResult(this);
        for (int i = 0; i < variables.length; i++) {
            instance.set(instance.variables.get(i), variables[i]);
        }
        return instance;
    }

    // Builds the record codec with one field per variable; DFU only offers fixed arities up to 16.
    @SuppressWarnings("unchecked")
    private App<RecordCodecBuilder.Mu<BuildableInteractionResult>, BuildableInteractionResult> group(RecordCodecBuilder.Instance<BuildableInteractionResult> instance, Builder builder) {
        // app holds a wildcard type so one variable can take every arm of the switch; it is cast
        // back to the record type on return.
        App<RecordCodecBuilder.Mu<BuildableInteractionResult>, ?> app;
        // Zero variables decode to this instance, as there is nothing to fill.
        switch (builder.variables.size()) {
            case 0 -> app = instance.point(this);
            // Each create call adds field i, and the lambda forwards the decoded values in the
            // same order to apply.
            case 1 -> app = instance.group(
                create(builder, 0)
            ).apply(instance, value0 -> apply(value0));
            case 2 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1)
            ).apply(instance, (value0, value1) -> apply(value0, value1));
            case 3 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2)
            ).apply(instance, (value0, value1, value2) -> apply(value0, value1, value2));
            case 4 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3)
            ).apply(instance, (value0, value1, value2, value3) -> apply(value0, value1, value2, value3));
            case 5 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4)
            ).apply(instance, (value0, value1, value2, value3, value4) -> apply(value0, value1, value2, value3, value4));
            case 6 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5)
            ).apply(instance, (value0, value1, value2, value3, value4, value5) -> apply(value0, value1, value2, value3, value4, value5));
            case 7 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6) -> apply(value0, value1, value2, value3, value4, value5, value6));
            case 8 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7) -> apply(value0, value1, value2, value3, value4, value5, value6, value7));
            case 9 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8));
            case 10 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9));
            case 11 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10));
            case 12 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10),
                    create(builder, 11)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11));
            case 13 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10),
                    create(builder, 11),
                    create(builder, 12)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12));
            case 14 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10),
                    create(builder, 11),
                    create(builder, 12),
                    create(builder, 13)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13));
            case 15 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10),
                    create(builder, 11),
                    create(builder, 12),
                    create(builder, 13),
                    create(builder, 14)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14));
            case 16 -> app = instance.group(
                    create(builder, 0),
                    create(builder, 1),
                    create(builder, 2),
                    create(builder, 3),
                    create(builder, 4),
                    create(builder, 5),
                    create(builder, 6),
                    create(builder, 7),
                    create(builder, 8),
                    create(builder, 9),
                    create(builder, 10),
                    create(builder, 11),
                    create(builder, 12),
                    create(builder, 13),
                    create(builder, 14),
                    create(builder, 15)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15));
            // Reached when the codec is built for a builder holding 17 or more variables.
            default -> throw new IllegalStateException("You have too many variables in your interaction result. The maximum is 16 as a limitation of Mojang's DFU.");
        }
        //noinspection unchecked
        return (App<RecordCodecBuilder.Mu<BuildableInteractionResult>, BuildableInteractionResult>) app;
    }

    @SuppressWarnings("unchecked")
    private <T1> RecordCodecBuilder<BuildableInteractionResult, T1> create(Builder builder, int index) {
        // The field is named after the variable and encoded by the variable's own codec.
        MapCodec<T1> mapCodec = ((Variable<T1>)builder.variables.get(index)).codec.fieldOf(builder.variables.get(index).name);

        // The getter reads the value at the same index of the result being encoded, so a variable
        // named count with Codec.INT and value 3 is written as count: 3.
        return mapCodec.forGetter(result -> (T1) result.variables.get(index).value);
    }

    /**
     * Returns an empty builder; variables are encoded and shown in the order they are added.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * One named, typed slot of a result: name is its codec field, label its input caption, and
     * value the current content, which starts at the default.
     */
    protected static class Variable<T> {
        protected final Component label;
        protected final String name;
        protected final Codec<T> codec;
        /**
         * Kept apart from value so every copy restarts from it.
         */
        protected final T defaultValue;
        /**
         * Turns a value and a label into the UI input for this variable; it is set per kind by
         * Builder.variable or Builder.dataProvider.
         */
        protected final BiFunction<T, Component, InputType<T>> inputTypeCreator;

        /**
         * Mutable current content, written through set and read by handle, inputTypes and the
         * codec getter.
         */
        protected T value;

        protected Variable(String name, Component label, T value, Codec<T> codec, BiFunction<T, Component, InputType<T>> inputTypeCreator) {
            this.label = label;
            this.name = name;
            this.codec = codec;
            this.defaultValue = value;
            this.value = value;
            this.inputTypeCreator = inputTypeCreator;
        }

        /**
         * The copy carries everything except the current value, which restarts at defaultValue.
         */
        public Variable<T> copy() {
            return new Variable<>(this.name, this.label, this.defaultValue, this.codec, this.inputTypeCreator);
        }

        /**
         * Builds a fresh input from the current value, so it follows any value set by fill, apply
         * or newInstance.
         */
        public InputType<T> get() {
            return inputTypeCreator.apply(this.value, this.label);
        }
    }

    /**
     * Collects, in order, the variables and the function that handle will run.
     */
    public static class Builder {
        private final List<Variable<?>> variables = Lists.newArrayList();
        private BiConsumer<InteractionContext, VariableList> function;

        protected Builder() {

        }

        @SuppressWarnings("unchecked")
        public <T> Builder variable(String name, Component label, T defaultValue, Codec<T> codec) {
            // Providers need the DataProviderInputType set up by dataProvider, so they are
            // rejected here.
            Preconditions.checkArgument(!(defaultValue instanceof DataProvider<?>), "You cannot use a data provider as a default value. Use the dataProvider method instead.");
            // The element is chosen from the default's runtime class, so defaultValue must not be
            // null; an Integer default, for instance, picks the first registered element whose
            // type accepts Integer.
            InputElementType<InputType<T>> inputType = this.inputType((Class<T>) defaultValue.getClass());
            this.variables.add(new Variable<>(name, label, defaultValue, codec, (value, valueLabel) -> inputType.construct(value, valueLabel)));
            return this;
        }

        @SuppressWarnings({"rawtypes", "unchecked"})
        protected <T> InputElementType<InputType<T>> inputType(Class<T> clazz) {
            // Registry order decides which element wins when several accept the class; elements
            // without data are skipped, and null comes back when none match.
            for (InputElementType<?> type : PixelmonRegistry.getInputElementTypes()) {
                if (type.data() == null) continue;
                if (type.data().typeToken().isSupertypeOf(clazz)) {
                    return (InputElementType) type;
                }
            }
            return null;
        }

        public <A, B extends DataProvider<A>> Builder dataProvider(String name, Component label, Class<A> type, Codec<B> provider, B defaultValue) {
            // The default is the provider instance itself, its codec encodes the field, and the
            // input is a DataProviderInputType for values of type A.
            this.variables.add(new Variable<>(name, label, defaultValue, provider, (o, component) -> (InputType) DataProviderInputType.of(type, component, o)));
            return this;
        }

        public Builder function(BiConsumer<InteractionContext, VariableList> function) {
            // A null function is rejected at once here, while build also checks that one was set
            // at all.
            Preconditions.checkNotNull(function, "You cannot provide a null function for the interaction result.");
            this.function = function;
            return this;
        }

        public BuildableInteractionResult build() {
            // A result without a function would have nothing for handle to run, so build refuses
            // it.
            Preconditions.checkNotNull(this.function, "You must provide a function for the interaction function.");
            return new BuildableInteractionResult(this);
        }
    }
}
