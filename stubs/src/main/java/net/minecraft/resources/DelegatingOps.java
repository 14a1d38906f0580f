// Stand-in for Minecraft's DelegatingOps: working (DynamicOps that pass every call on to another).
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public abstract class DelegatingOps<T> implements DynamicOps<T>
{
    protected final DynamicOps<T> f_135464_;

    protected DelegatingOps(DynamicOps<T> delegate)
    {
        this.f_135464_ = delegate;
    }

    @Override
    public T empty()
    {
        return this.f_135464_.empty();
    }

    @Override
    public <U> U convertTo(DynamicOps<U> out, T input)
    {
        return this.f_135464_.convertTo(out, input);
    }

    @Override
    public DataResult<Number> getNumberValue(T input)
    {
        return this.f_135464_.getNumberValue(input);
    }

    @Override
    public T createNumeric(Number value)
    {
        return this.f_135464_.createNumeric(value);
    }

    @Override
    public T createByte(byte value)
    {
        return this.f_135464_.createByte(value);
    }

    @Override
    public T createShort(short value)
    {
        return this.f_135464_.createShort(value);
    }

    @Override
    public T createInt(int value)
    {
        return this.f_135464_.createInt(value);
    }

    @Override
    public T createLong(long value)
    {
        return this.f_135464_.createLong(value);
    }

    @Override
    public T createFloat(float value)
    {
        return this.f_135464_.createFloat(value);
    }

    @Override
    public T createDouble(double value)
    {
        return this.f_135464_.createDouble(value);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(T input)
    {
        return this.f_135464_.getBooleanValue(input);
    }

    @Override
    public T createBoolean(boolean value)
    {
        return this.f_135464_.createBoolean(value);
    }

    @Override
    public DataResult<String> getStringValue(T input)
    {
        return this.f_135464_.getStringValue(input);
    }

    @Override
    public T createString(String value)
    {
        return this.f_135464_.createString(value);
    }

    @Override
    public DataResult<T> mergeToList(T list, T value)
    {
        return this.f_135464_.mergeToList(list, value);
    }

    @Override
    public DataResult<T> mergeToList(T list, List<T> values)
    {
        return this.f_135464_.mergeToList(list, values);
    }

    @Override
    public DataResult<T> mergeToMap(T map, T key, T value)
    {
        return this.f_135464_.mergeToMap(map, key, value);
    }

    @Override
    public DataResult<T> mergeToMap(T map, MapLike<T> values)
    {
        return this.f_135464_.mergeToMap(map, values);
    }

    @Override
    public DataResult<Stream<Pair<T, T>>> getMapValues(T input)
    {
        return this.f_135464_.getMapValues(input);
    }

    @Override
    public DataResult<Consumer<BiConsumer<T, T>>> getMapEntries(T input)
    {
        return this.f_135464_.getMapEntries(input);
    }

    @Override
    public T createMap(Stream<Pair<T, T>> map)
    {
        return this.f_135464_.createMap(map);
    }

    @Override
    public DataResult<MapLike<T>> getMap(T input)
    {
        return this.f_135464_.getMap(input);
    }

    @Override
    public DataResult<Stream<T>> getStream(T input)
    {
        return this.f_135464_.getStream(input);
    }

    @Override
    public DataResult<Consumer<Consumer<T>>> getList(T input)
    {
        return this.f_135464_.getList(input);
    }

    @Override
    public T createList(Stream<T> input)
    {
        return this.f_135464_.createList(input);
    }

    @Override
    public DataResult<ByteBuffer> getByteBuffer(T input)
    {
        return this.f_135464_.getByteBuffer(input);
    }

    @Override
    public T createByteList(ByteBuffer input)
    {
        return this.f_135464_.createByteList(input);
    }

    @Override
    public DataResult<IntStream> getIntStream(T input)
    {
        return this.f_135464_.getIntStream(input);
    }

    @Override
    public T createIntList(IntStream input)
    {
        return this.f_135464_.createIntList(input);
    }

    @Override
    public DataResult<LongStream> getLongStream(T input)
    {
        return this.f_135464_.getLongStream(input);
    }

    @Override
    public T createLongList(LongStream input)
    {
        return this.f_135464_.createLongList(input);
    }

    @Override
    public T remove(T input, String key)
    {
        return this.f_135464_.remove(input, key);
    }

    @Override
    public boolean compressMaps()
    {
        return this.f_135464_.compressMaps();
    }

    @Override
    public RecordBuilder<T> mapBuilder()
    {
        return new RecordBuilder.MapBuilder<>(this);
    }
}
