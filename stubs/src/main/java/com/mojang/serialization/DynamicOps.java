// Stand-in for DataFixerUpper's DynamicOps: working (reads and builds values of one data format, e.g. JSON or NBT).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    default T emptyMap() {
        return this.createMap(new LinkedHashMap<>());
    }

    default T emptyList() {
        return this.createList(Stream.empty());
    }

    <U> U convertTo(DynamicOps<U> outOps, T input);

    DataResult<Number> getNumberValue(T input);

    default Number getNumberValue(T input, Number defaultValue) {
        return this.getNumberValue(input).result().orElse(defaultValue);
    }

    T createNumeric(Number value);

    default T createByte(byte value) {
        return this.createNumeric(value);
    }

    default T createShort(short value) {
        return this.createNumeric(value);
    }

    default T createInt(int value) {
        return this.createNumeric(value);
    }

    default T createLong(long value) {
        return this.createNumeric(value);
    }

    default T createFloat(float value) {
        return this.createNumeric(value);
    }

    default T createDouble(double value) {
        return this.createNumeric(value);
    }

    default DataResult<Boolean> getBooleanValue(T input) {
        return this.getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    default T createBoolean(boolean value) {
        return this.createByte((byte) (value ? 1 : 0));
    }

    DataResult<String> getStringValue(T input);

    T createString(String value);

    /** Appends one value to a list (an empty prefix counts as an empty list). */
    DataResult<T> mergeToList(T list, T value);

    default DataResult<T> mergeToList(T list, List<T> values) {
        DataResult<T> result = DataResult.success(list);
        for (T value : values) {
            result = result.flatMap(current -> this.mergeToList(current, value));
        }
        return result;
    }

    /** Puts one entry into a map (an empty prefix counts as an empty map). */
    DataResult<T> mergeToMap(T map, T key, T value);

    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Map.Entry<T, T> entry : values.entrySet()) {
            result = result.flatMap(current -> this.mergeToMap(current, entry.getKey(), entry.getValue()));
        }
        return result;
    }

    default DataResult<T> mergeToMap(T map, MapLike<T> values) {
        DataResult<T> result = DataResult.success(map);
        for (Pair<T, T> entry : values.entries().collect(Collectors.toList())) {
            result = result.flatMap(current -> this.mergeToMap(current, entry.getFirst(), entry.getSecond()));
        }
        return result;
    }

    default DataResult<T> mergeToPrimitive(T prefix, T value) {
        // A null prefix throws NullPointerException here; DataFixerUpper compares with
        // Objects.equals and gives an error result instead.
        if (!prefix.equals(this.empty())) {
            return DataResult.error(() -> "Do not know how to append a primitive value " + value + " to " + prefix, value);
        }
        return DataResult.success(value);
    }

    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    default DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input) {
        return this.getMapValues(input).map(stream -> consumer -> stream.forEach(pair -> consumer.accept(pair.getFirst(), pair.getSecond())));
    }

    T createMap(Stream<Pair<T, T>> map);

    default T createMap(Map<T, T> map) {
        return this.createMap(map.entrySet().stream().map(entry -> Pair.of(entry.getKey(), entry.getValue())));
    }

    /**
     * A repeated key keeps its last value here, unlike DataFixerUpper, which collects with
     * Collectors.toMap and gives an error result on a duplicate key.
     */
    default DataResult<MapLike<T>> getMap(T input) {
        return this.getMapValues(input).map(stream -> {
            Map<T, T> map = new LinkedHashMap<>();
            stream.forEach(pair -> map.put(pair.getFirst(), pair.getSecond()));
            return MapLike.forMap(map, this);
        });
    }

    DataResult<Stream<T>> getStream(T input);

    default DataResult<Consumer<Consumer<T>>> getList(T input) {
        return this.getStream(input).map(stream -> stream::forEach);
    }

    T createList(Stream<T> input);

    default DataResult<ByteBuffer> getByteBuffer(T input) {
        return this.getStream(input).flatMap(stream -> {
            List<T> list = stream.collect(Collectors.toList());
            if (list.stream().allMatch(element -> this.getNumberValue(element).result().isPresent())) {
                ByteBuffer buffer = ByteBuffer.wrap(new byte[list.size()]);
                for (int i = 0; i < list.size(); i++) {
                    buffer.put(i, this.getNumberValue(list.get(i)).result().get().byteValue());
                }
                return DataResult.success(buffer);
            }
            return DataResult.error(() -> "Some elements are not bytes: " + input);
        });
    }

    default T createByteList(ByteBuffer input) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < input.capacity(); i++) {
            list.add(this.createByte(input.get(i)));
        }
        return this.createList(list.stream());
    }

    default DataResult<IntStream> getIntStream(T input) {
        return this.getStream(input).flatMap(stream -> {
            List<T> list = stream.collect(Collectors.toList());
            if (list.stream().allMatch(element -> this.getNumberValue(element).result().isPresent())) {
                return DataResult.success(list.stream().mapToInt(element -> this.getNumberValue(element).result().get().intValue()));
            }
            return DataResult.error(() -> "Some elements are not ints: " + input);
        });
    }

    default T createIntList(IntStream input) {
        return this.createList(input.mapToObj(this::createInt));
    }

    default DataResult<LongStream> getLongStream(T input) {
        return this.getStream(input).flatMap(stream -> {
            List<T> list = stream.collect(Collectors.toList());
            if (list.stream().allMatch(element -> this.getNumberValue(element).result().isPresent())) {
                return DataResult.success(list.stream().mapToLong(element -> this.getNumberValue(element).result().get().longValue()));
            }
            return DataResult.error(() -> "Some elements are not longs: " + input);
        });
    }

    default T createLongList(LongStream input) {
        return this.createList(input.mapToObj(this::createLong));
    }

    T remove(T input, String key);

    default boolean compressMaps() {
        return false;
    }

    default DataResult<T> get(T input, String key) {
        return this.getGeneric(input, this.createString(key));
    }

    default DataResult<T> getGeneric(T input, T key) {
        return this.getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value != null ? DataResult.success(value) : DataResult.error(() -> "No element " + key + " in the map " + input);
        });
    }

    default T set(T input, String key, T value) {
        return this.mergeToMap(input, this.createString(key), value).result().orElse(input);
    }

    default RecordBuilder<T> mapBuilder() {
        return new RecordBuilder.MapBuilder<>(this);
    }

    default <U> U convertList(DynamicOps<U> outOps, T input) {
        return outOps.createList(this.getStream(input).result().orElse(Stream.empty()).map(element -> this.convertTo(outOps, element)));
    }

    default <U> U convertMap(DynamicOps<U> outOps, T input) {
        return outOps.createMap(this.getMapValues(input).result().orElse(Stream.empty())
                .map(entry -> Pair.of(this.convertTo(outOps, entry.getFirst()), this.convertTo(outOps, entry.getSecond()))));
    }
}
