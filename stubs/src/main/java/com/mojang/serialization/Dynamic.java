// Stand-in for DataFixerUpper's Dynamic: working (a value together with the DynamicOps that reads it).
package com.mojang.serialization;

import java.util.Objects;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops) {
        this(ops, ops.empty());
    }

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value == null ? ops.empty() : value;
    }

    public DynamicOps<T> getOps() {
        return this.ops;
    }

    public T getValue() {
        return this.value;
    }

    public <R> Dynamic<R> convert(DynamicOps<R> outOps) {
        if (Objects.equals(this.ops, outOps)) {
            @SuppressWarnings("unchecked")
            Dynamic<R> same = (Dynamic<R>) this;
            return same;
        }
        return new Dynamic<>(outOps, this.ops.convertTo(outOps, this.value));
    }

    public <U> U cast(DynamicOps<U> outOps) {
        return this.convert(outOps).getValue();
    }

    public <A> DataResult<A> read(Decoder<? extends A> decoder) {
        return decoder.parse(this.ops, this.value).map(a -> (A) a);
    }

    public DataResult<String> asString() {
        return this.ops.getStringValue(this.value);
    }

    public String asString(String defaultValue) {
        return this.asString().result().orElse(defaultValue);
    }

    public DataResult<Number> asNumber() {
        return this.ops.getNumberValue(this.value);
    }

    public int asInt(int defaultValue) {
        return this.asNumber().result().map(Number::intValue).orElse(defaultValue);
    }

    public boolean asBoolean(boolean defaultValue) {
        return this.ops.getBooleanValue(this.value).result().orElse(defaultValue);
    }

    /**
     * Returns a DataResult holding a Dynamic here, while the library's Dynamic.get returns an
     * OptionalDynamic.
     */
    public DataResult<Dynamic<T>> get(String key) {
        return this.ops.get(this.value, key).map(v -> new Dynamic<>(this.ops, v));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Dynamic<?> other && Objects.equals(this.ops, other.ops) && Objects.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.ops, this.value);
    }

    @Override
    public String toString() {
        return String.format("%s %s", this.ops, this.value);
    }
}
