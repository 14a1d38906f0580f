package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.InputElementType;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.api.util.VariableList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.ConditionData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import net.minecraft.network.chat.Component;

/**
 * A condition whose fields and test are declared at runtime through Builder. Each variable becomes
 * one codec field and one UI input, and its value reaches the test at the same index.
 */
public class BuildableInteractionCondition implements InteractionCondition {
	protected final Codec<BuildableInteractionCondition> codec;
	protected final BiPredicate<InteractionContext, VariableList> test;

	protected final List<Variable<?>> variables;

	protected BuildableInteractionCondition(Builder builder) {
		// The codec decodes by calling apply on this prototype, so decoded conditions are copies
		// that share its test. The record codec takes 1 to 16 variables; any other count,
		// including zero, throws here.
		this.codec = RecordCodecBuilder.create(instance -> group(instance, builder));
		this.test = builder.test;
		// The builder's list is used directly, so adding variables to that builder after build()
		// also changes this condition.
		this.variables = builder.variables;
	}

	// Copies the variables so the original instance's values are left untouched
	protected BuildableInteractionCondition(BuildableInteractionCondition original) {
		this.codec = original.codec;
		this.test = original.test;
		this.variables = Lists.newArrayList();
		for (Variable<?> variable : original.variables) {
			// copy() resets each value to its default, so a new instance never inherits values set
			// on the one it was copied from.
			this.variables.add(variable.copy());
		}
	}

	/**
	 * Values are assigned by position. More values than variables throws
	 * IndexOutOfBoundsException, and fewer leaves the rest at their defaults.
	 */
	protected BuildableInteractionCondition apply(Object... values) {
		BuildableInteractionCondition instance = new BuildableInteractionCondition(this);
		for (int i = 0; i < values.length; i++) {
			set(instance.variables.get(i), values[i]);
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	protected <T> void set(Variable<T> variable, Object value) {
		// The cast is unchecked, so a value of the wrong type fails only later, when the test or
		// the codec uses it.
		variable.value = (T)value;
	}
	
	@Override
	public Codec<BuildableInteractionCondition> codec() {
		return this.codec;
	}

	@Override
	public boolean fits(InteractionContext context) {
		// Values are collected in declaration order, so the test reads variable i at index i.
		List<Object> objects = Lists.newArrayList();
		for (Variable<?> variable : this.variables) {
			objects.add(variable.value);
		}
		// Builder.build() rejects a null test; the null check makes fits return false rather than
		// throw.
		return this.test != null && this.test.test(context, VariableList.of(objects));
	}

	@Override
	public List<InputType<?>> inputTypes() {
		if (this.variables.isEmpty()) return List.of();
		List<InputType<?>> inputTypes = Lists.newArrayList();
		for (Variable<?> variable : this.variables) {
			// A fresh input is built from each variable's current value on every call.
			inputTypes.add(variable.get());
		}
		return inputTypes;
	}

	@Override
	public InteractionCondition fill(ConditionData data) {
		if (this.variables.isEmpty()) return this;
		BuildableInteractionCondition instance = new BuildableInteractionCondition(this);
		// Inputs are matched to variables by position. Extra inputs throw
		// IndexOutOfBoundsException, and missing ones leave defaults.
		for (int i = 0; i < data.inputTypes().size(); i++) {
			InputType<?> inputType = data.inputTypes().get(i);
			set(instance.variables.get(i), inputType.value());
		}
		return instance;
	}

	/**
	 * Generates a new instance of this interaction condition with the values you provide.
	 * @param variables variables you need to provide for this interaction condition
	 * @return a new instance of this buildable interaction condition
	 */
	public BuildableInteractionCondition newInstance(Object... variables) {
		// Unlike apply and fill, this requires exactly one value per variable.
		Preconditions.checkArgument(variables.length == this.variables.size(), "You must provide the correct amount of variables for this interaction condition. Expected " + this.variables.size() + " but got " + variables.length + ".");

		BuildableInteractionCondition instance = new BuildableInteractionCondition(this);
		for (int i = 0; i < variables.length; i++) {
			instance.set(instance.variables.get(i), variables[i]);
		}
		return instance;
	}

	private App<RecordCodecBuilder.Mu<BuildableInteractionCondition>, BuildableInteractionCondition> group(RecordCodecBuilder.Instance<BuildableInteractionCondition> instance, Builder builder) {
		// DFU's group overloads take at most 16 fields, so each count needs its own branch.
		return switch (builder.variables.size()) {
			case 1 -> instance.group(create(builder, 0)).apply(instance, this::apply);
			case 2 -> instance.group(create(builder, 0), create(builder, 1)).apply(instance, this::apply);
			case 3 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2)).apply(instance, this::apply);
			case 4 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3)).apply(instance, this::apply);
			case 5 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4)).apply(instance, this::apply);
			case 6 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5)).apply(instance, this::apply);
			case 7 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6)).apply(instance, this::apply);
			case 8 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7)).apply(instance, this::apply);
			case 9 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8)).apply(instance, this::apply);
			case 10 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9)).apply(instance, this::apply);
			case 11 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10)).apply(instance, this::apply);
			case 12 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10), create(builder, 11)).apply(instance, this::apply);
			case 13 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10), create(builder, 11), create(builder, 12)).apply(instance, this::apply);
			case 14 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10), create(builder, 11), create(builder, 12), create(builder, 13)).apply(instance, this::apply);
			case 15 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10), create(builder, 11), create(builder, 12), create(builder, 13), create(builder, 14)).apply(instance, this::apply);
			case 16 -> instance.group(create(builder, 0), create(builder, 1), create(builder, 2), create(builder, 3), create(builder, 4), create(builder, 5), create(builder, 6), create(builder, 7), create(builder, 8), create(builder, 9), create(builder, 10), create(builder, 11), create(builder, 12), create(builder, 13), create(builder, 14), create(builder, 15)).apply(instance, this::apply);
			default -> throw new IllegalStateException("You have too many variables in your interaction condition. The maximum is 16 as a limitation of Mojang's DFU.");
		};
	}

	private <T1> RecordCodecBuilder<BuildableInteractionCondition, T1> create(Builder builder, int index) {
		// The variable's name becomes the field key in the encoded form.
		MapCodec<T1> mapCodec = (MapCodec<T1>) builder.variables.get(index).codec.fieldOf(builder.variables.get(index).name);
		// The getter reads the variable at the same index on the instance being encoded, not the
		// builder's.
		return mapCodec.forGetter(o -> (T1) o.variables.get(index).value);
	}

	/**
	 * Use to create a new builder, which will allow you to create a buildable interaction condition that is suitable for various situations.
	 * @return a new builder
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Builds a buildable interaction condition.
	 */
	public static class Builder {
		private final List<Variable<?>> variables;
		private BiPredicate<InteractionContext, VariableList> test;

		protected Builder() {
			this.variables = Lists.newArrayList();
		}

		/**
		 * Adds a generic non-data provider variable to the building process.
		 * @param name name of the variable you're adding
		 * @param label label of the variable you're adding
		 * @param defaultValue default value for the variable
		 * @param codec codec for the variable
		 * @return the builder this method is being called on
		 * @param <T> type of the variable you're adding
		 */
		@SuppressWarnings("unchecked")
		public <T> Builder variable(String name, Component label, T defaultValue, Codec<T> codec) {
			// Data providers must go through dataProvider() so that they get a
			// DataProviderInputType.
			Preconditions.checkArgument(!(defaultValue instanceof DataProvider<?>), "You cannot use a data provider as a default value. Use the dataProvider method instead.");
			// The input type is chosen from the runtime class of defaultValue, so a null default
			// throws here. If no registered type matches, the failure appears only when get() is
			// called.
			InputElementType<InputType<T>> inputType = inputType((Class<T>)defaultValue.getClass());
			this.variables.add(new Variable<>(name, label, defaultValue, codec, (value, l) -> inputType.construct(value, l)));
			return this;
		}

		@SuppressWarnings("unchecked")
		protected <T> InputElementType<InputType<T>> inputType(Class<T> clazz) {
			// The first registered type whose token is a supertype of the class wins, so registry
			// order decides between overlapping types.
			for (InputElementType<?> type : PixelmonRegistry.getInputElementTypes()) {
				if (type.data() != null && type.data().typeToken().isSupertypeOf(clazz)) {
					return (InputElementType<InputType<T>>)type;
				}
			}
			return null;
		}

		/**
		 * Adds a data provider variable to the building process.
		 * @param name name of the variable you're adding
		 * @param label label of the variable you're adding
		 * @param type data type the data provider provides
		 * @param provider codec for the data provider
		 * @param defaultValue default value for the data provider
		 * @return the builder this method is being called on
		 * @param <A> the type this data provider provides
		 * @param <B> the data provider type that's provided
		 */
		public <A, B extends DataProvider<A>> Builder dataProvider(String name, Component label, Class<A> type, Codec<B> provider, B defaultValue) {
			this.variables.add(new Variable<>(name, label, defaultValue, provider, (value, l) -> (InputType) DataProviderInputType.of(type, l, value)));
			return this;
		}

		/**
		 * Adds the test to fit a condition.
		 * @param test test to fit the condition
		 * @return the builder this method is being called on
		 */
		public Builder test(BiPredicate<InteractionContext, VariableList> test) {
			// A null test is rejected here rather than when fits runs.
			Preconditions.checkNotNull(test, "You cannot provide a null test for the interaction condition.");
			this.test = test;
			return this;
		}

		/**
		 * Builds the buildable interaction condition.
		 * @return the buildable interaction condition
		 */
		public BuildableInteractionCondition build() {
			// A test is required; without it the condition could only ever return false.
			Preconditions.checkNotNull(this.test, "You must provide a test for the interaction condition.");
			return new BuildableInteractionCondition(this);
		}
	}

	/**
	 * A variable for a buildable interaction condition that holds a value editable through an input type.
	 * @param <T> the type of the value
	 */
	protected static class Variable<T> {
		protected final Component label;
		protected final String name;
		protected final Codec<T> codec;
		protected final T defaultValue;
		protected final BiFunction<T, Component, InputType<T>> inputTypeCreator;
		protected T value;

		protected Variable(String name, Component label, T value, Codec<T> codec, BiFunction<T, Component, InputType<T>> inputTypeCreator) {
			this.label = label;
			this.name = name;
			this.codec = codec;
			// The default is kept apart from value so that copy() can reset to it.
			this.defaultValue = value;
			this.value = value;
			this.inputTypeCreator = inputTypeCreator;
		}

		/**
		 * Copies the variable, with its value reset to the default value.
		 * @return a variable of the same default value and type
		 */
		public Variable<T> copy() {
			// The current value is deliberately not carried over.
			return new Variable<>(this.name, this.label, this.defaultValue, this.codec, this.inputTypeCreator);
		}

		/**
		 * Gets the variable as an input type.
		 * @return the variable as an input type
		 */
		public InputType<T> get() {
			// The creator is called on every call, so each result reflects the value at that
			// moment.
			return this.inputTypeCreator.apply(this.value, this.label);
		}
	}
}
