// Stand-in for DataFixerUpper's primitive codecs: working (reads and writes one plain value through the ops).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

final class CodecPrimitives {
    private CodecPrimitives() {
    }

    interface Reader<A> {
        DataResult<A> read(DynamicOps<Object> ops, Object input);
    }

    interface Writer<A> {
        Object write(DynamicOps<Object> ops, A value);
    }

    @SuppressWarnings("unchecked")
    static <A> Codec<A> primitive(String name, Reader<A> reader, Writer<A> writer) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return reader.read((DynamicOps<Object>) ops, input).map(value -> Pair.of(value, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return ops.mergeToPrimitive(prefix, (T) writer.write((DynamicOps<Object>) ops, input));
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }
}
