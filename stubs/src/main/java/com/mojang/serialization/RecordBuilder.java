// Stand-in for DataFixerUpper's RecordBuilder: working (collects the fields of a map value while encoding, with any errors).
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

public interface RecordBuilder<T> {
    DynamicOps<T> ops();

    RecordBuilder<T> add(T key, T value);

    RecordBuilder<T> add(T key, DataResult<T> value);

    RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

    RecordBuilder<T> withErrorsFrom(DataResult<?> result);

    RecordBuilder<T> setLifecycle(Lifecycle lifecycle);

    RecordBuilder<T> mapError(UnaryOperator<String> onError);

    /** Merges the collected entries into the prefix (an empty prefix gives a new map). */
    DataResult<T> build(T prefix);

    default DataResult<T> build(DataResult<T> prefix) {
        return prefix.flatMap(this::build);
    }

    default RecordBuilder<T> add(String key, T value) {
        return this.add(this.ops().createString(key), value);
    }

    default RecordBuilder<T> add(String key, DataResult<T> value) {
        return this.add(this.ops().createString(key), value);
    }

    default <E> RecordBuilder<T> add(String key, E value, Encoder<E> encoder) {
        return this.add(key, encoder.encodeStart(this.ops(), value));
    }

    /**
     * Unlike DataFixerUpper, where MapBuilder extends AbstractUniversalBuilder and collects the
     * entries in a Guava ImmutableMap.Builder, this stub extends nothing and puts the entries
     * straight into a LinkedHashMap held inside its DataResult.
     */
    class MapBuilder<T> implements RecordBuilder<T> {
        private final DynamicOps<T> ops;
        private DataResult<Map<T, T>> builder = DataResult.success(new LinkedHashMap<>(), Lifecycle.stable());

        public MapBuilder(DynamicOps<T> ops) {
            this.ops = ops;
        }

        @Override
        public DynamicOps<T> ops() {
            return this.ops;
        }

        @Override
        public RecordBuilder<T> add(T key, T value) {
            this.builder = this.builder.map(map -> {
                map.put(key, value);
                return map;
            });
            return this;
        }

        @Override
        public RecordBuilder<T> add(T key, DataResult<T> value) {
            this.builder = this.builder.apply2stable((map, v) -> {
                map.put(key, v);
                return map;
            }, value);
            return this;
        }

        @Override
        public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
            this.builder = this.builder.ap(key.apply2stable((k, v) -> map -> {
                map.put(k, v);
                return map;
            }, value));
            return this;
        }

        @Override
        public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
            this.builder = this.builder.flatMap(map -> result.map(v -> map));
            return this;
        }

        @Override
        public RecordBuilder<T> setLifecycle(Lifecycle lifecycle) {
            this.builder = this.builder.setLifecycle(lifecycle);
            return this;
        }

        @Override
        public RecordBuilder<T> mapError(UnaryOperator<String> onError) {
            this.builder = this.builder.mapError(onError);
            return this;
        }

        @Override
        public DataResult<T> build(T prefix) {
            DataResult<T> result = this.builder.flatMap(map -> {
                if (prefix == null || prefix.equals(this.ops.empty())) {
                    return DataResult.success(this.ops.createMap(map));
                }
                return this.ops.mergeToMap(prefix, map);
            });
            this.builder = DataResult.success(new LinkedHashMap<>(), Lifecycle.stable());
            return result;
        }
    }
}
