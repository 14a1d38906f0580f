// Stand-in for DataFixerUpper's MapCodec: working (reads and writes some fields of a map value; the building block of record codecs).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Stream;

public abstract class MapCodec<A> {

    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    public abstract <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix);

    /**
     * Lists no keys for any map codec that does not override it; in the library keys has no
     * default and each map codec supplies its own.
     */
    public <T> Stream<T> keys(DynamicOps<T> ops) {
        return Stream.empty();
    }

    /**
     * Always reads the map form and ignores ops.compressMaps(); the library reads a list of values
     * in key order when the ops compress maps.
     */
    public <T> DataResult<A> compressedDecode(DynamicOps<T> ops, T input) {
        return ops.getMap(input).flatMap(map -> this.decode(ops, map));
    }

    /**
     * Always returns the ops' map builder; the library returns a list-building builder when
     * ops.compressMaps() is true.
     */
    public <T> RecordBuilder<T> compressedBuilder(DynamicOps<T> ops) {
        return ops.mapBuilder();
    }

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public Codec<A> codec() {
        return new MapCodecCodec<>(this);
    }

    public MapCodec<A> fieldOf(String name) {
        return this.codec().fieldOf(name);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).map(to);
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(from.apply(input), ops, prefix);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).flatMap(a -> to.apply(a).map(s -> (S) s));
            }

            @Override
            public <T> RecordBuilder<T> encode(S input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                DataResult<? extends A> converted = from.apply(input);
                if (converted.isSuccess()) {
                    return self.encode(converted.result().get(), ops, prefix);
                }
                return prefix.withErrorsFrom(converted);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public String toString() {
                return self + "[flatXmapped]";
            }
        };
    }

    public MapCodec<A> withLifecycle(Lifecycle lifecycle) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return self.decode(ops, input).setLifecycle(lifecycle);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(input, ops, prefix).setLifecycle(lifecycle);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public String toString() {
                return self.toString();
            }
        };
    }

    public MapCodec<A> stable() {
        return this.withLifecycle(Lifecycle.stable());
    }

    public MapCodec<A> deprecated(int since) {
        return this.withLifecycle(Lifecycle.deprecated(since));
    }

    public MapCodec<A> orElse(A value) {
        return this.orElseGet(message -> { }, () -> value);
    }

    public MapCodec<A> orElse(Consumer<String> onError, A value) {
        return this.orElseGet(onError, () -> value);
    }

    public MapCodec<A> orElseGet(Supplier<? extends A> value) {
        return this.orElseGet(message -> { }, value);
    }

    public MapCodec<A> orElseGet(Consumer<String> onError, Supplier<? extends A> value) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                DataResult<A> result = self.decode(ops, input);
                if (result.isSuccess()) {
                    return result;
                }
                onError.accept(result.error().get().message());
                return DataResult.success(value.get());
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return self.encode(input, ops, prefix);
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return self.keys(ops);
            }

            @Override
            public String toString() {
                return self + "[orElse]";
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                return DataResult.success(value.get());
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix;
            }

            @Override
            public String toString() {
                return "UnitCodec[" + value.get() + "]";
            }
        };
    }

    @Override
    public String toString() {
        return "MapCodec[" + this.getClass().getSimpleName() + "]";
    }

    // ---- shared helpers for map-shaped data ----

    static <K, V, T> DataResult<Map<K, V>> decodeEntries(Codec<K> keyCodec, Codec<V> elementCodec, DynamicOps<T> ops, MapLike<T> input) {
        Map<K, V> read = new LinkedHashMap<>();
        List<String> errors = new ArrayList<>();
        input.entries().forEach(entry -> {
            DataResult<K> key = keyCodec.parse(ops, entry.getFirst());
            DataResult<V> value = elementCodec.parse(ops, entry.getSecond());
            if (key.isSuccess() && value.isSuccess()) {
                read.put(key.result().get(), value.result().get());
            } else {
                key.error().ifPresent(error -> errors.add(error.message()));
                value.error().ifPresent(error -> errors.add(error.message()));
            }
        });
        if (errors.isEmpty()) {
            return DataResult.success(read);
        }
        return DataResult.error(() -> String.join("; ", errors), read);
    }

    static <K, V, T> RecordBuilder<T> encodeEntries(Codec<K> keyCodec, Codec<V> elementCodec, Map<K, V> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
        for (Map.Entry<K, V> entry : input.entrySet()) {
            prefix.add(keyCodec.encodeStart(ops, entry.getKey()), elementCodec.encodeStart(ops, entry.getValue()));
        }
        return prefix;
    }

    /** A map holding a type key; the rest of the map (or its "value" entry) is read by the codec chosen for that type. */
    static <K, V> MapCodec<V> keyDispatch(String typeKey, Codec<K> keyCodec, Function<? super V, ? extends DataResult<? extends K>> type,
                                          Function<? super K, ? extends DataResult<? extends Codec<? extends V>>> codec) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<V> decode(DynamicOps<T> ops, MapLike<T> input) {
                T typeValue = input.get(typeKey);
                if (typeValue == null) {
                    return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
                }
                return keyCodec.parse(ops, typeValue).flatMap(key -> codec.apply(key).flatMap(elementCodec -> {
                    if (elementCodec instanceof MapCodecCodec<? extends V> mapCodecCodec) {
                        return mapCodecCodec.codec().decode(ops, input).map(v -> (V) v);
                    }
                    T value = input.get("value");
                    if (value == null) {
                        return DataResult.error(() -> "Input does not have a \"value\" entry: " + input);
                    }
                    return elementCodec.parse(ops, value).map(v -> (V) v);
                }));
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> RecordBuilder<T> encode(V input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                DataResult<? extends K> key = type.apply(input);
                if (key.isError()) {
                    return prefix.withErrorsFrom(key);
                }
                DataResult<? extends Codec<? extends V>> elementCodec = codec.apply(key.result().get());
                if (elementCodec.isError()) {
                    return prefix.withErrorsFrom(elementCodec);
                }
                prefix.add(typeKey, keyCodec.encodeStart(ops, key.result().get()));
                Codec<V> chosen = (Codec<V>) elementCodec.result().get();
                if (chosen instanceof MapCodecCodec<V> mapCodecCodec) {
                    return mapCodecCodec.codec().encode(input, ops, prefix);
                }
                return prefix.add("value", chosen.encodeStart(ops, input));
            }

            @Override
            public <T> Stream<T> keys(DynamicOps<T> ops) {
                return Stream.of(ops.createString(typeKey), ops.createString("value"));
            }

            @Override
            public String toString() {
                return "KeyDispatchCodec[" + keyCodec + "]";
            }
        };
    }

    /** A map codec used as a full codec: the value is a map holding the fields. */
    public static final class MapCodecCodec<A> implements Codec<A> {
        private final MapCodec<A> codec;

        public MapCodecCodec(MapCodec<A> codec) {
            this.codec = codec;
        }

        public MapCodec<A> codec() {
            return this.codec;
        }

        @Override
        public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
            return this.codec.compressedDecode(ops, input).map(value -> Pair.of(value, input));
        }

        @Override
        public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
            return this.codec.encode(input, ops, this.codec.compressedBuilder(ops)).build(prefix);
        }

        @Override
        public String toString() {
            return this.codec.toString();
        }
    }
}
