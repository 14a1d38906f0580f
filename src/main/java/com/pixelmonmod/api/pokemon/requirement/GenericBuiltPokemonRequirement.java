/*
 * Builds a requirement from a fluent Builder of callbacks instead of a subclass. The builder
 * collects aliases, a priority, a continue flag, a parser, and matcher and applier callbacks;
 * build() checks the required ones and returns a template instance with no value. Calling create
 * on that template runs the parser on the spec, and on success createInstance makes a new instance
 * that shares the same builder and carries the parsed value. Each match and apply call forwards
 * that value, with the target, to the matching callback.
 */
package com.pixelmonmod.api.pokemon.requirement;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

public class GenericBuiltPokemonRequirement<T> extends AbstractPokemonRequirement<T> {

    /**
     * Text forms checked by parseBoolean after lower-casing; only strings in TRUE_IDENTIFIERS give
     * true.
     */
    private static final Set<String> FALSE_IDENTIFIERS = Sets.newHashSet("0", "false");
    private static final Set<String> TRUE_IDENTIFIERS = Sets.newHashSet("1", "true");

    /**
     * The same builder object is shared by the template and every instance createInstance makes,
     * so changing the builder after build() affects all of them.
     */
    protected final Builder<T> builder;
    /**
     * Null on the template returned by build(); instances from createInstance hold the parsed
     * value.
     */
    protected T value = null;

    protected GenericBuiltPokemonRequirement(Builder<T> builder) {
        super(Sets.newHashSet(builder.aliases));
        this.builder = builder;
    }

    protected GenericBuiltPokemonRequirement(Builder<T> builder, T value) {
        this(builder);
        this.value = value;
    }

    @Override
    public int getPriority() {
        return this.builder.priority;
    }

    @Override
    public boolean shouldContinue() {
        return this.builder.shouldContinue;
    }

    @Override
    public ParseAttempt<List<Requirement<Pokemon, PixelmonEntity, ?>>> create(String key, String spec) {
        // The parser does both the key check and the value conversion; on failure its error
        // message is passed on unchanged and no instance is made.
        ParseAttempt<T> data = this.builder.parser.apply(key, spec);
        if (!data.wasSuccess()) {
            return ParseAttempt.error(data.getError());
        }

        return createInstance(data.get()).map(Collections::singletonList);
    }

    @Override
    public ParseAttempt<Requirement<Pokemon, PixelmonEntity, T>> createInstance(T value) {
        return ParseAttempt.success(new GenericBuiltPokemonRequirement<>(this.builder, value));
    }

    @Override
    public boolean isDataMatch(Pokemon pokemon) {
        return this.builder.dataMatcher.test(pokemon, this.value);
    }

    @Override
    public boolean isMinecraftMatch(PixelmonEntity entityPixelmon) {
        return this.builder.minecraftMatcher.test(entityPixelmon, this.value);
    }

    @Override
    public void applyData(Pokemon pokemon) {
        this.builder.dataApplier.accept(pokemon, this.value);
    }

    @Override
    public void applyMinecraft(PixelmonEntity entityPixelmon) {
        this.builder.minecraftApplier.accept(entityPixelmon, this.value);
    }

    @Override
    public T getValue() {
        return this.value;
    }

    /**
     * The type argument only fixes T for the caller; it is not stored or used.
     */
    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>();
    }

    public static class Builder<T> {

        protected List<String> aliases;
        /**
         * These defaults apply unless priority or shouldContinue is called.
         */
        protected int priority = 1;
        protected boolean shouldContinue = true;

        protected BiFunction<String, String, ParseAttempt<T>> parser;
        protected BiPredicate<Pokemon, T> dataMatcher;
        protected BiPredicate<PixelmonEntity, T> minecraftMatcher;
        protected BiConsumer<Pokemon, T> dataApplier;
        protected BiConsumer<PixelmonEntity, T> minecraftApplier;

        protected Builder() {
        }

        public Builder<T> aliases(String... aliases) {
            return aliases(Lists.newArrayList(aliases));
        }

        public Builder<T> aliases(Iterable<String> aliases) {
            // The aliases are copied into a new list, so later changes to the passed iterable do
            // not reach the builder.
            this.aliases = Lists.newArrayList(aliases);
            return this;
        }

        public Builder<T> priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder<T> continuesAfterParse() {
            return shouldContinue(true);
        }

        public Builder<T> stopsAfterParse() {
            return shouldContinue(false);
        }

        public Builder<T> shouldContinue(boolean shouldContinue) {
            this.shouldContinue = shouldContinue;
            return this;
        }

        public Builder<T> parser(BiFunction<String, String, ParseAttempt<T>> parser) {
            this.parser = parser;
            return this;
        }

        /**
         * Splitting key:12 on "key:" gives an empty first element and "12", so the value is read
         * from index 1. An empty OptionalInt gives an error, and the unchecked cast means this
         * parser fits a builder whose T is Integer.
         */
        public Builder<T> intParser() {
            return parser((key, spec) -> {
                if (!spec.startsWith(key + ":")) {
                    return ParseAttempt.error("No key found!");
                }

                String[] args = spec.split(key + ":");
                if (args.length == 0) {
                    return ParseAttempt.error("No value found!");
                }

                // noinspection unchecked
                OptionalInt parsedValue = NumberHelper.parseInt(args[1]);
                if (parsedValue.isEmpty()) {
                    return ParseAttempt.error("Invalid integer value!");
                }
                return (ParseAttempt<T>) ParseAttempt.success(parsedValue.getAsInt());
            });
        }

        /**
         * Returns the text after key: as it is, with no trimming or lookup, so key:abc gives
         * "abc"; the unchecked cast fits a builder whose T is String.
         */
        public Builder<T> stringParser() {
            return parser((key, spec) -> {
                if (!spec.startsWith(key + ":")) {
                    return ParseAttempt.error("No key found!");
                }

                String[] args = spec.split(key + ":");
                if (args.length == 0) {
                    return ParseAttempt.error("No value found!");
                }

                // noinspection unchecked
                String parsedValue = args[1];
                return (ParseAttempt<T>) ParseAttempt.success(parsedValue);
            });
        }

        public Builder<T> booleanParser() {
            return parser((key, spec) -> {
                // A bare key, in any letter case, means true.
                if (spec.equalsIgnoreCase(key)) {
                    return (ParseAttempt<T>) ParseAttempt.success(true);
                }
                if (!spec.contains(key + ":") && !spec.contains(key)) {
                    return ParseAttempt.error("No key found!");
                }

                String[] args = spec.split(key + ":");
                // A leading ! flips the result. For example, !key:true splits into "!" and "true"
                // and yields false. A bare !key does not split, leaving one element, and also
                // yields false.
                boolean invert = args.length > 0 && args[0].startsWith("!") || spec.startsWith("!");
                // With no text after key:, the value counts as true, because split drops trailing
                // empty strings and key: gives an empty array. Otherwise parseBoolean decides, so
                // key:yes gives false.
                boolean parsedValue = args.length <= 1 || parseBoolean(args[1]);
                // Acts as an exclusive or: the parsed value is flipped only when invert is set.
                return (ParseAttempt<T>) ParseAttempt.success(invert != parsedValue);
            });
        }

        protected static boolean parseBoolean(String s) {
            // Null and any text outside TRUE_IDENTIFIERS give false.
            return s != null && !FALSE_IDENTIFIERS.contains(s.toLowerCase(Locale.ROOT)) && TRUE_IDENTIFIERS.contains(s.toLowerCase(Locale.ROOT));
        }

        public Builder<T> dataMatcher(BiPredicate<Pokemon, T> dataMatcher) {
            this.dataMatcher = dataMatcher;
            return this;
        }

        public Builder<T> minecraftMatcher(BiPredicate<PixelmonEntity, T> minecraftMatcher) {
            this.minecraftMatcher = minecraftMatcher;
            return this;
        }

        public Builder<T> dataApplier(BiConsumer<Pokemon, T> dataApplier) {
            this.dataApplier = dataApplier;
            return this;
        }

        public Builder<T> minecraftApplier(BiConsumer<PixelmonEntity, T> minecraftApplier) {
            this.minecraftApplier = minecraftApplier;
            return this;
        }

        /**
         * Aliases, parser, dataMatcher and dataApplier must be set, or Preconditions throws. The
         * Minecraft callbacks are optional; when absent, they fall back to the data callbacks run
         * on the entity's Pokemon.
         */
        public GenericBuiltPokemonRequirement<T> build() {
            Preconditions.checkNotNull(this.aliases, "aliases cannot be null");
            Preconditions.checkArgument(!this.aliases.isEmpty(), "aliases cannot be empty");

            Preconditions.checkNotNull(this.parser, "parser cannot be null");

            Preconditions.checkNotNull(this.dataMatcher, "dataMatcher cannot be null");

            Preconditions.checkNotNull(this.dataApplier, "dataApplier cannot be null");

            if (this.minecraftApplier == null) {
                // The fallback reads this.dataApplier each time it runs, so it uses whatever
                // applier the builder holds at that moment.
                this.minecraftApplier = (pokemon, t) -> this.dataApplier.accept(pokemon.getPokemon(), t);
            }
            if (this.minecraftMatcher == null) {
                this.minecraftMatcher = (pokemon, t) -> this.dataMatcher.test(pokemon.getPokemon(), t);
            }

            return new GenericBuiltPokemonRequirement<>(this);
        }

    }

}
