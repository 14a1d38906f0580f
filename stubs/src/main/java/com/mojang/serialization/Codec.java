// Stand-in for DataFixerUpper's Codec: working (encodes and decodes values through any DynamicOps, with the usual combinators).
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import com.mojang.datafixers.util.Unit;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;

public interface Codec<A> extends Encoder<A>, Decoder<A> {

    // ---- primitives ----

    Codec<Boolean> BOOL = CodecPrimitives.primitive("Bool", DynamicOps::getBooleanValue, (ops, value) -> ops.createBoolean(value));
    Codec<Byte> BYTE = CodecPrimitives.primitive("Byte", (ops, input) -> ops.getNumberValue(input).map(Number::byteValue), (ops, value) -> ops.createByte(value));
    Codec<Short> SHORT = CodecPrimitives.primitive("Short", (ops, input) -> ops.getNumberValue(input).map(Number::shortValue), (ops, value) -> ops.createShort(value));
    Codec<Integer> INT = CodecPrimitives.primitive("Int", (ops, input) -> ops.getNumberValue(input).map(Number::intValue), (ops, value) -> ops.createInt(value));
    Codec<Long> LONG = CodecPrimitives.primitive("Long", (ops, input) -> ops.getNumberValue(input).map(Number::longValue), (ops, value) -> ops.createLong(value));
    Codec<Float> FLOAT = CodecPrimitives.primitive("Float", (ops, input) -> ops.getNumberValue(input).map(Number::floatValue), (ops, value) -> ops.createFloat(value));
    Codec<Double> DOUBLE = CodecPrimitives.primitive("Double", (ops, input) -> ops.getNumberValue(input).map(Number::doubleValue), (ops, value) -> ops.createDouble(value));
    Codec<String> STRING = CodecPrimitives.primitive("String", DynamicOps::getStringValue, (ops, value) -> ops.createString(value));
    Codec<ByteBuffer> BYTE_BUFFER = CodecPrimitives.primitive("ByteBuffer", DynamicOps::getByteBuffer, (ops, value) -> ops.createByteList(value));
    Codec<IntStream> INT_STREAM = CodecPrimitives.primitive("IntStream", DynamicOps::getIntStream, (ops, value) -> ops.createIntList(value));
    Codec<LongStream> LONG_STREAM = CodecPrimitives.primitive("LongStream", DynamicOps::getLongStream, (ops, value) -> ops.createLongList(value));

    /** Keeps the data as it is, together with its ops. */
    Codec<Dynamic<?>> PASSTHROUGH = new Codec<>() {
        @Override
        public <T> DataResult<Pair<Dynamic<?>, T>> decode(DynamicOps<T> ops, T input) {
            return DataResult.success(Pair.of(new Dynamic<>(ops, input), ops.empty()));
        }

        @Override
        public <T> DataResult<T> encode(Dynamic<?> input, DynamicOps<T> ops, T prefix) {
            if (input.getValue().equals(input.getOps().empty())) {
                return DataResult.success(prefix);
            }
            T converted = input.convert(ops).getValue();
            if (prefix.equals(ops.empty())) {
                return DataResult.success(converted);
            }
            return ops.getMap(converted).flatMap(map -> ops.mergeToMap(prefix, map));
        }

        @Override
        public String toString() {
            return "passthrough";
        }
    };

    MapCodec<Unit> EMPTY = MapCodec.unit(Unit.INSTANCE);

    // ---- factories ----

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return of(encoder, decoder, "Codec[" + encoder + " " + decoder + "]");
    }

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder, String name) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return encoder.encode(input, ops, prefix);
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<Either<F, S>, T>> firstRead = first.decode(ops, input).map(pair -> pair.mapFirst(Either::left));
                if (firstRead.isSuccess()) {
                    return firstRead;
                }
                DataResult<Pair<Either<F, S>, T>> secondRead = second.decode(ops, input).map(pair -> pair.mapFirst(Either::right));
                if (secondRead.isSuccess()) {
                    return secondRead;
                }
                String firstMessage = firstRead.error().get().message();
                String secondMessage = secondRead.error().get().message();
                return DataResult.error(() -> "Failed to parse either. First: " + firstMessage + "; Second: " + secondMessage);
            }

            @Override
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                return input.map(left -> first.encode(left, ops, prefix), right -> second.encode(right, ops, prefix));
            }

            @Override
            public String toString() {
                return "EitherCodec[" + first + ", " + second + "]";
            }
        };
    }

    static <F, S> Codec<Pair<F, S>> pair(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Pair<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                return first.decode(ops, input).flatMap(p1 -> second.decode(ops, p1.getSecond())
                        .map(p2 -> Pair.of(Pair.of(p1.getFirst(), p2.getFirst()), p2.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(Pair<F, S> input, DynamicOps<T> ops, T prefix) {
                return second.encode(input.getSecond(), ops, prefix).flatMap(f -> first.encode(input.getFirst(), ops, f));
            }

            @Override
            public String toString() {
                return "PairCodec[" + first + ", " + second + "]";
            }
        };
    }

    static <E> Codec<List<E>> list(Codec<E> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<E>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<E> read = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    stream.forEach(element -> {
                        DataResult<Pair<E, T>> result = elementCodec.decode(ops, element);
                        result.error().ifPresent(error -> errors.add(error.message()));
                        result.result().or(() -> result.error().flatMap(DataResult.PartialResult::partialResult))
                                .ifPresent(pair -> read.add(pair.getFirst()));
                    });
                    List<E> list = List.copyOf(read);
                    if (errors.isEmpty()) {
                        // The remainder is always ops.empty() in this stub. DataFixerUpper's list
                        // codec instead returns, as the remainder, a list built from the elements
                        // that failed to decode.
                        return DataResult.success(Pair.of(list, ops.empty()));
                    }
                    return DataResult.error(() -> String.join("; ", errors), Pair.of(list, ops.empty()));
                });
            }

            @Override
            public <T> DataResult<T> encode(List<E> input, DynamicOps<T> ops, T prefix) {
                List<T> written = new ArrayList<>();
                List<String> errors = new ArrayList<>();
                for (E element : input) {
                    DataResult<T> result = elementCodec.encodeStart(ops, element);
                    result.error().ifPresent(error -> errors.add(error.message()));
                    result.result().or(() -> result.error().flatMap(DataResult.PartialResult::partialResult)).ifPresent(written::add);
                }
                DataResult<T> merged = prefix.equals(ops.empty()) ? DataResult.success(ops.createList(written.stream())) : ops.mergeToList(prefix, written);
                if (errors.isEmpty()) {
                    return merged;
                }
                return merged.flatMap(value -> DataResult.error(() -> String.join("; ", errors), value));
            }

            @Override
            public String toString() {
                return "ListCodec[" + elementCodec + "]";
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> MapCodec.decodeEntries(keyCodec, elementCodec, ops, map)).map(result -> Pair.of(result, input));
            }

            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                return MapCodec.encodeEntries(keyCodec, elementCodec, input, ops, ops.mapBuilder()).build(prefix);
            }

            @Override
            public String toString() {
                return "UnboundedMapCodec[" + keyCodec + " -> " + elementCodec + "]";
            }
        };
    }

    static <K, V> MapCodec<Map<K, V>> simpleMap(Codec<K> keyCodec, Codec<V> elementCodec, Keyable keys) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Map<K, V>> decode(DynamicOps<T> ops, MapLike<T> input) {
                return MapCodec.decodeEntries(keyCodec, elementCodec, ops, input);
            }

            @Override
            public <T> RecordBuilder<T> encode(Map<K, V> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return MapCodec.encodeEntries(keyCodec, elementCodec, input, ops, prefix);
            }

            @Override
            public <T> java.util.stream.Stream<T> keys(DynamicOps<T> ops) {
                return keys.keys(ops);
            }

            @Override
            public String toString() {
                return "SimpleMapCodec[" + keyCodec + " -> " + elementCodec + "]";
            }
        };
    }

    static <F> MapCodec<Optional<F>> optionalField(String name, Codec<F> elementCodec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<F>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.success(Optional.empty());
                }
                // A value that does not decode counts as absent.
                DataResult<F> parsed = elementCodec.parse(ops, value);
                if (parsed.isSuccess()) {
                    return parsed.map(Optional::ofNullable);
                }
                return DataResult.success(Optional.empty());
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<F> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                if (input.isPresent()) {
                    return prefix.add(name, elementCodec.encodeStart(ops, input.get()));
                }
                return prefix;
            }

            @Override
            public <T> java.util.stream.Stream<T> keys(DynamicOps<T> ops) {
                return java.util.stream.Stream.of(ops.createString(name));
            }

            @Override
            public String toString() {
                return "OptionalFieldCodec[" + name + ": " + elementCodec + "]";
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        Function<Integer, DataResult<Integer>> check = checkRange(min, max);
        return INT.flatXmap(check, check);
    }

    static Codec<Float> floatRange(float min, float max) {
        Function<Float, DataResult<Float>> check = checkRange(min, max);
        return FLOAT.flatXmap(check, check);
    }

    static Codec<Double> doubleRange(double min, double max) {
        Function<Double, DataResult<Double>> check = checkRange(min, max);
        return DOUBLE.flatXmap(check, check);
    }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> checkRange(N min, N max) {
        return value -> {
            if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) {
                return DataResult.success(value);
            }
            return DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]", value);
        };
    }

    // ---- combinators ----

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(this.comap(from), this.map(to), this + "[xmapped]");
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return of(this.comap(from), this.flatMap(to), this + "[comapFlatMapped]");
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(this.flatComap(from), this.map(to), this + "[flatComapMapped]");
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return of(this.flatComap(from), this.flatMap(to), this + "[flatXmapped]");
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return self.parse(ops, value);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix.add(name, self.encodeStart(ops, input));
            }

            @Override
            public <T> java.util.stream.Stream<T> keys(DynamicOps<T> ops) {
                return java.util.stream.Stream.of(ops.createString(name));
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + self + "]";
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return optionalField(name, this);
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalField(name, this).xmap(
                optional -> optional.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue, Lifecycle lifecycleOfDefault) {
        return this.optionalFieldOf(name, Lifecycle.experimental(), defaultValue, lifecycleOfDefault);
    }

    default MapCodec<A> optionalFieldOf(String name, Lifecycle fieldLifecycle, A defaultValue, Lifecycle lifecycleOfDefault) {
        // This stub drops both lifecycles. DataFixerUpper marks the result with the field
        // lifecycle, or with the default's lifecycle when the default value was used.
        return this.optionalFieldOf(name, defaultValue);
    }

    default Codec<A> withLifecycle(Lifecycle lifecycle) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).setLifecycle(lifecycle);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return self.encode(input, ops, prefix).setLifecycle(lifecycle);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    default Codec<A> stable() {
        return this.withLifecycle(Lifecycle.stable());
    }

    default Codec<A> deprecated(int since) {
        return this.withLifecycle(Lifecycle.deprecated(since));
    }

    default Codec<A> promotePartial(Consumer<String> onError) {
        Codec<A> self = this;
        return of(self, new Decoder<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).promotePartial(onError);
            }
        }, self + "[promotePartial]");
    }

    /** On a decoding error, reports it and gives the fallback value instead. */
    default Codec<A> orElse(Consumer<String> onError, A value) {
        return this.orElseGet(onError, () -> value);
    }

    default Codec<A> orElse(A value) {
        return this.orElseGet(message -> { }, () -> value);
    }

    default Codec<A> orElseGet(Supplier<? extends A> value) {
        return this.orElseGet(message -> { }, value);
    }

    default Codec<A> orElseGet(Consumer<String> onError, Supplier<? extends A> value) {
        Codec<A> self = this;
        // This stub wraps only decoding, so encoding errors never reach onError. In DataFixerUpper
        // the error consumer also receives encoding errors.
        return of(self, new Decoder<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<A, T>> result = self.decode(ops, input);
                if (result.isSuccess()) {
                    return result;
                }
                onError.accept(result.error().get().message());
                return DataResult.success(Pair.of((A) value.get(), input));
            }
        }, self + "[orElse]");
    }

    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return this.dispatch("type", type, codec);
    }

    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return this.partialDispatch(typeKey, type.andThen(DataResult::success), codec.andThen(DataResult::success));
    }

    default <E> Codec<E> dispatchStable(Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return this.dispatch("type", type, codec).stable();
    }

    default <E> Codec<E> partialDispatch(String typeKey, Function<? super E, ? extends DataResult<? extends A>> type,
                                         Function<? super A, ? extends DataResult<? extends Codec<? extends E>>> codec) {
        return MapCodec.keyDispatch(typeKey, this, type, codec).codec();
    }

    default <E> MapCodec<E> dispatchMap(Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return this.dispatchMap("type", type, codec);
    }

    default <E> MapCodec<E> dispatchMap(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends Codec<? extends E>> codec) {
        return MapCodec.keyDispatch(typeKey, this, type.andThen(DataResult::success), codec.andThen(DataResult::success));
    }
}
