/*
 * Entity data serializer assembled from caller-supplied write, read and copy functions, with
 * DataSyncLock.park called for its context before every encode and decode. The context defaults to
 * "pixelmon" when omitted, and an accessor factory is optional: without one, m_135021_ falls back
 * to the interface's default accessor creation.
 */
package com.pixelmonmod.pixelmon.api.data;

import com.pixelmonmod.api.loader.DataSyncLock;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;

public class BlockedDataSerializer<T> implements EntityDataSerializer<T> {
    private final String context;
    private final BiConsumer<FriendlyByteBuf, T> write;
    private final Function<FriendlyByteBuf, T> read;
    private final Function<T, T> copy;
    /**
     * Null when a constructor without this argument is used; m_135021_ tests for null to pick the
     * default.
     */
    private final Function<Integer, EntityDataAccessor<T>> createAccessor;


    public BlockedDataSerializer(BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read, Function<T, T> copy) {
        this(write, read, copy, null);
    }

    public BlockedDataSerializer(BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read, Function<T, T> copy, Function<Integer, EntityDataAccessor<T>> createAccessor) {
        this("pixelmon", write, read, copy, createAccessor);
    }

    public BlockedDataSerializer(String context, BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read, Function<T, T> copy) {
        this(context, write, read, copy, null);
    }

    public BlockedDataSerializer(String context, BiConsumer<FriendlyByteBuf, T> write, Function<FriendlyByteBuf, T> read, Function<T, T> copy, Function<Integer, EntityDataAccessor<T>> createAccessor) {
        this.context = context;
        this.write = write;
        this.read = read;
        this.copy = copy;
        this.createAccessor = createAccessor;
    }

    @Override
    public void m_6856_(FriendlyByteBuf buffer, T instance) {
        // Parking comes before the write here and before the read below, so the lock is consulted
        // before the buffer is touched.
        DataSyncLock.park(this.context);
        this.write.accept(buffer, instance);
    }

    @Override
    public T m_6709_(FriendlyByteBuf buffer) {
        DataSyncLock.park(this.context);
        return this.read.apply(buffer);
    }

    @Override
    public EntityDataAccessor<T> m_135021_(int id) {
        return this.createAccessor == null ? EntityDataSerializer.super.m_135021_(id) : this.createAccessor.apply(id);
    }

    /**
     * Copies by calling the supplied function; whether the result is a new object depends entirely
     * on that function.
     */
    public T m_7020_(T instance) {
        return this.copy.apply(instance);
    }
}
