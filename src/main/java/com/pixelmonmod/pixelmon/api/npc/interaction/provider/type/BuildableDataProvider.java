/*
 * Builds data providers from an ordered list of named, typed variables plus a converter, and
 * derives both a serialization codec and editable input elements from that list. A Builder
 * collects the variables and the converter, and build produces a prototype whose codec has one
 * field per variable. Decoding, newInstance and fill make copies whose variable values are
 * overwritten by position; fill returns the provider itself when there are no variables. The
 * variable order fixed while building is the contract shared by the codec fields, inputTypes and
 * fill. Copies get fresh Variable objects reset to their defaults, while the codec, converter and
 * input element factories stay shared with the prototype.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type;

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
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A provider instance is a set of current variable values; the builder-made prototype holds the
 * defaults, and the other instances are copies with some values replaced.
 */
public class BuildableDataProvider<T> implements DataProvider<T> {

    /**
     * Built once for the prototype and handed unchanged to every copy, so its decode lambdas
     * always copy the prototype, whichever instance's codec() was used.
     */
    protected final Codec<BuildableDataProvider<T>> codec;
    /**
     * Taken from the builder, whose build refuses a null converter, so it is non-null on any
     * instance.
     */
    protected final BiFunction<InteractionContext, VariableList, T> converter;
    /**
     * Positional: index i here matches codec field i, input element i from inputTypes and entry i
     * passed to fill or newInstance.
     */
    protected final List<Variable<?>> variables;

    protected BuildableDataProvider(Builder<T> builder) {
        // With no variables there are no fields to read, so the unit codec encodes nothing and
        // decodes by calling builder.build for a fresh provider; otherwise group maps one record
        // field to each variable.
        this.codec = builder.variables.isEmpty() ? Codec.unit(builder::build) : RecordCodecBuilder.create(instance -> group(instance, builder));
        this.converter = builder.converter;
        // The builder's list object is kept, not copied, so the prototype and its builder share
        // the same variable list.
        this.variables = builder.variables;
    }

    /**
     * Copy constructor used by every method that produces a variant; sharing the codec and
     * converter is fine because neither is mutated after construction.
     */
    protected BuildableDataProvider(BuildableDataProvider<T> original) {
        this.codec = original.codec;
        this.converter = original.converter;
        // A new list of fresh Variable objects keeps value changes on the copy from reaching the
        // original.
        this.variables = Lists.newArrayList();
        for (Variable<?> variable : original.variables) {
            // Variable.copy starts from defaultValue, not the current value, so a copy of an
            // already-filled instance is reset to defaults before its new values are set.
            this.variables.add(variable.copy());
        }
    }

    /**
     * Target of the decode lambdas in group: copies this provider and assigns o[i] to variable i.
     * For a provider with variables count and name, decoding {count: 3, name: "x"} calls apply(3,
     * "x") and yields a copy with count = 3 and name = "x".
     */
    @SuppressWarnings("unchecked")
    protected BuildableDataProvider<T> apply(Object... o) {
        BuildableDataProvider<T> instance = new BuildableDataProvider<>(this);
        for (int i = 0; i < o.length; i++) {
            set(instance.variables.get(i), o[i]);
        }
        return instance;
    }

    /**
     * The cast is unchecked, so under erasure a value of the wrong type is stored as-is and only
     * fails where it is later read as the variable's type.
     */
    @SuppressWarnings("unchecked")
    protected <A> void set(Variable<A> variable, Object value) {
        variable.value = (A) value;
    }

    @Override
    public Codec<BuildableDataProvider<T>> codec() {
        return this.codec;
    }

    @Nullable
    @Override
    public T get(InteractionContext context) {
        return null;
    }

    /**
     * Produces one input element per variable, in variable order, built from the variable's
     * current value and label; an instance without variables gets an immutable empty list.
     */
    @Override
    public List<InputType<?>> inputTypes() {
        if (variables.isEmpty()) {
            return List.of();
        }
        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (Variable<?> variable : this.variables) {
            inputTypes.add(variable.get());
        }
        return inputTypes;
    }

    /**
     * Reads the value of each input element back into a copy by index, so data must be in the
     * order inputTypes produced. Entries beyond the variable count throw
     * IndexOutOfBoundsException, and variables past the end of a shorter list keep their defaults.
     */
    @SuppressWarnings("unchecked")
    @Override
    public DataProvider<T> fill(List<InputType<?>> data) {
        if (variables.isEmpty()) {
            return this;
        }
        BuildableDataProvider<T> instance = new BuildableDataProvider<>(this);
        for (int i = 0; i < data.size(); i++) {
            InputType<?> inputType = data.get(i);
            set(instance.variables.get(i), inputType.value());
        }
        return instance;
    }

    /**
     * Programmatic counterpart to decoding: the argument count must equal the variable count
     * exactly, otherwise checkArgument throws IllegalArgumentException before any copy is made.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public BuildableDataProvider<T> newInstance(Object... variables) {
        Preconditions.checkArgument(variables.length == this.variables.size(), "You must provide the correct amount of variables for this data provider.");
        BuildableDataProvider<T> instance = new BuildableDataProvider<>(this);
        for (int i = 0; i < variables.length; i++) {
            instance.set(instance.variables.get(i), variables[i]);
        }
        return instance;
    }

    /**
     * Assembles the record codec for the prototype. DFU's group accepts a fixed number of fields,
     * so each size needs its own arm, and every arm passes the decoded field values, in variable
     * order, to apply on the prototype being constructed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private App<RecordCodecBuilder.Mu<BuildableDataProvider<T>>, BuildableDataProvider<T>> group(RecordCodecBuilder.Instance<BuildableDataProvider<T>> instance, Builder<T> builder) {
        // Size 0 never reaches this switch, because the constructor uses Codec.unit for an empty
        // variable list.
        App app = switch (builder.variables.size()) {
            case 1 -> instance.group(
                    this.create(builder, 0)
            ).apply(instance, (Function<Object, BuildableDataProvider>) value0 -> apply(value0));
            case 2 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1)
            ).apply(instance, (value0, value1) -> apply(value0, value1));
            case 3 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2)
            ).apply(instance, (value0, value1, value2) -> apply(value0, value1, value2));
            case 4 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3)
            ).apply(instance, (value0, value1, value2, value3) -> apply(value0, value1, value2, value3));
            case 5 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4)
            ).apply(instance, (value0, value1, value2, value3, value4) -> apply(value0, value1, value2, value3, value4));
            case 6 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5)
            ).apply(instance, (value0, value1, value2, value3, value4, value5) -> apply(value0, value1, value2, value3, value4, value5));
            case 7 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6) -> apply(value0, value1, value2, value3, value4, value5, value6));
            case 8 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7) -> apply(value0, value1, value2, value3, value4, value5, value6, value7));
            case 9 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8));
            case 10 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9));
            case 11 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10));
            case 12 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10),
                    this.create(builder, 11)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11));
            case 13 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10),
                    this.create(builder, 11),
                    this.create(builder, 12)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12));
            case 14 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10),
                    this.create(builder, 11),
                    this.create(builder, 12),
                    this.create(builder, 13)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13));
            case 15 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10),
                    this.create(builder, 11),
                    this.create(builder, 12),
                    this.create(builder, 13),
                    this.create(builder, 14)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14));
            case 16 -> instance.group(
                    this.create(builder, 0),
                    this.create(builder, 1),
                    this.create(builder, 2),
                    this.create(builder, 3),
                    this.create(builder, 4),
                    this.create(builder, 5),
                    this.create(builder, 6),
                    this.create(builder, 7),
                    this.create(builder, 8),
                    this.create(builder, 9),
                    this.create(builder, 10),
                    this.create(builder, 11),
                    this.create(builder, 12),
                    this.create(builder, 13),
                    this.create(builder, 14),
                    this.create(builder, 15)
            ).apply(instance, (value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15) -> apply(value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15));
            // Reached when more than sixteen variables were added; the exception surfaces from the
            // constructor, so build fails rather than producing a provider.
            default -> throw new IllegalStateException("You have too many variables in your data provider. The maximum is 16 as a limitation of Mojang's DFU.");
        };
        return app;
    }

    /**
     * Builds record field number index: the variable's codec under its name as the map key. T1 is
     * inferred at the call site and is unchecked.
     */
    @SuppressWarnings("unchecked")
    private <T1> RecordCodecBuilder<BuildableDataProvider<T>, T1> create(Builder<T> builder, int index) {
        // Field lookup uses the variable name, so two variables with the same name would read and
        // write the same map key.
        MapCodec<T1> mapCodec = (MapCodec<T1>) builder.variables.get(index).codec.fieldOf(builder.variables.get(index).name);
        // The getter reads by position on the instance being encoded, which works for copies
        // because they keep the prototype's variable order.
        return mapCodec.forGetter(o -> (T1) o.variables.get(index).value);
    }

    /**
     * Entry point: chain variable or dataProvider calls in the intended field order, set a
     * converter, then call build.
     */
    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    /**
     * Accumulates variables in call order; that order becomes the codec field order and the input
     * element order.
     */
    public static class Builder<T> {
        private final List<Variable<?>> variables = Lists.newArrayList();
        private BiFunction<InteractionContext, VariableList, T> converter;

        protected Builder() { }

        /**
         * Adds a plain-valued variable whose input element type is found on first use. Because the
         * lookup goes through defaultValue.getClass(), the runtime class of the default decides
         * the element type, and a null default fails with NullPointerException at that lookup.
         */
        @SuppressWarnings("unchecked")
        public <A> Builder<T> variable(String name, Component label, A defaultValue, Codec<A> codec) {
            // Nested providers need the dedicated input element built by dataProvider, so they are
            // rejected here.
            Preconditions.checkArgument(!(defaultValue instanceof DataProvider<?>), "You cannot use a data provider as a default value. Use the dataProvider method instead.");
            // This one reference is captured by the creator lambda, which every copy of the
            // Variable shares, so a successful lookup is done once and reused everywhere.
            AtomicReference<InputElementType<InputType<A>>> inputType = new AtomicReference<>(null);
            this.variables.add(new Variable<>(name, label, defaultValue, codec, (a, b) -> {
                // A null result is not cached, so while no match exists the registry search runs
                // again on every call.
                if (inputType.get() == null) {
                    inputType.set(inputType((Class<A>) defaultValue.getClass()));
                }
                return inputType.get().construct(a, b);
            }));
            return this;
        }

        /**
         * Scans the registered input element types and returns the first whose type token is a
         * supertype of clazz. The first match in registry iteration order wins, so a broader type
         * listed earlier shadows a narrower one listed later.
         */
        @SuppressWarnings("unchecked")
        protected <A> InputElementType<InputType<A>> inputType(Class<A> clazz) {
            for (InputElementType<?> type : PixelmonRegistry.getInputElementTypes()) {
                // Element types without data cannot be matched against a class and are skipped.
                if (type.data() != null && type.data().typeToken().isSupertypeOf(clazz)) {
                    return (InputElementType<InputType<A>>) type;
                }
            }
            return null;
        }

        /**
         * Adds a variable whose value is itself a data provider, encoded with the given provider
         * codec and edited through a DataProviderInputType over type A. Raw types are needed
         * because B and DataProvider<A> cannot be unified in the Variable's generic signature.
         */
        @SuppressWarnings({"rawtypes", "unchecked"})
        public <A, B extends DataProvider<A>> Builder<T> dataProvider(String name, Component label, Class<A> type, Codec<B> provider, B defaultValue) {
            // The lambda receives the variable's current value as a and its label as b, so the
            // element wraps whichever provider the instance holds at that moment.
            this.variables.add(new Variable(name, label, defaultValue, provider, (a, b) -> DataProviderInputType.of(type, (Component) b, (DataProvider<A>) a)));
            return this;
        }

        /**
         * The converter is the one piece build insists on; passing null is rejected at once, not
         * at build time.
         */
        public Builder<T> converter(BiFunction<InteractionContext, VariableList, T> converter) {
            Preconditions.checkNotNull(converter, "You cannot set the converter to null.");
            this.converter = converter;
            return this;
        }

        /**
         * Codec construction happens here, so exceeding the sixteen-variable limit throws from
         * build.
         */
        public BuildableDataProvider<T> build() {
            Preconditions.checkNotNull(this.converter, "You must provide a converter for the data provider.");
            return new BuildableDataProvider<>(this);
        }
    }

    /**
     * Holds one variable's metadata plus a mutable current value; everything except value is
     * shared in meaning across copies.
     */
    protected static class Variable<T> {
        protected final Component label;
        protected final String name;
        protected final Codec<T> codec;
        protected final T defaultValue;
        protected final BiFunction<T, Component, InputType<T>> inputTypeCreator;

        /**
         * The only mutable state; set writes it in copies, and encoding and inputTypes read it.
         */
        protected T value;

        /**
         * The given value serves as both the default and the initial current value.
         */
        protected Variable(String name, Component label, T value, Codec<T> codec, BiFunction<T, Component, InputType<T>> inputTypeCreator) {
            this.label = label;
            this.name = name;
            this.codec = codec;
            this.defaultValue = value;
            this.value = value;
            this.inputTypeCreator = inputTypeCreator;
        }

        /**
         * Resets to defaultValue while reusing name, label, codec and input element creator, which
         * is why copies start clean and share lookups.
         */
        public Variable<T> copy() {
            return new Variable<>(this.name, this.label, this.defaultValue, this.codec, this.inputTypeCreator);
        }

        /**
         * Builds a new input element on each call from the current value, so elements reflect the
         * value at call time.
         */
        public InputType<T> get() {
            return this.inputTypeCreator.apply(this.value, this.label);
        }
    }
}
