/*
 * Adapts three caller-supplied functions into an EntityDataSerializer: the write consumer puts a
 * value into a FriendlyByteBuf, the read function rebuilds a value from one, and the copy function
 * supplies the copy the serializer returns. Each override only forwards to its matching function,
 * so a write lambda must emit exactly the fields, in exactly the order, that its read lambda
 * consumes.
 */
package com.pixelmonmod.pixelmon.api.data;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;

/**
 * A flexible data serializer implementation using lambdas instead of anonymous classes specific to a data type.
 */
public class LambdaDataSerializer<T> implements EntityDataSerializer<T> {
    private final BiConsumer<FriendlyByteBuf, T> write;
    private final Function<FriendlyByteBuf, T> read;
    private final Function<T, T> copy;
    private final Function<Integer, EntityDataAccessor<T>> createAccessor;

    /**
     * The three functions are stored as given without null checks; a copy function such as x -> x
     * hands back the same instance rather than a duplicate.
     */
    public LambdaDataSerializer(BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read, Function<T, T> copy) {
        this.write = write;
        this.read = read;
        this.copy = copy;
        this.createAccessor = null;
    }

    @Override
    public void m_6856_(FriendlyByteBuf buffer, T type) {
        this.write.accept(buffer, type);
    }

    @Override
    public T m_6709_(FriendlyByteBuf buffer) {
        return this.read.apply(buffer);
    }

    @Override
    public EntityDataAccessor<T> m_135021_(int id) {
        return this.createAccessor == null ? EntityDataSerializer.super.m_135021_(id) : this.createAccessor.apply(id);
    }

    @Override
    public T m_7020_(T value) {
        return this.copy.apply(value);
    }
}
