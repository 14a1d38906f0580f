// Stand-in for Minecraft's NbtOps: working (DynamicOps over NBT tags, so codecs read and write NBT).
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.LongStream;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag>
{
    public static final NbtOps f_128958_ = new NbtOps();
    public static final NbtOps INSTANCE = f_128958_;

    protected NbtOps()
    {
    }

    @Override
    public Tag empty()
    {
        return EndTag.f_128534_;
    }

    @Override
    public <U> U convertTo(DynamicOps<U> out, Tag tag)
    {
        switch (tag.m_7060_())
        {
            case Tag.TAG_END:
                return out.empty();
            case Tag.TAG_BYTE:
                return out.createByte(((NumericTag) tag).m_7063_());
            case Tag.TAG_SHORT:
                return out.createShort(((NumericTag) tag).m_7053_());
            case Tag.TAG_INT:
                return out.createInt(((NumericTag) tag).m_7047_());
            case Tag.TAG_LONG:
                return out.createLong(((NumericTag) tag).m_7046_());
            case Tag.TAG_FLOAT:
                return out.createFloat(((NumericTag) tag).m_7057_());
            case Tag.TAG_DOUBLE:
                return out.createDouble(((NumericTag) tag).m_7061_());
            case Tag.TAG_BYTE_ARRAY:
                return out.createByteList(ByteBuffer.wrap(((ByteArrayTag) tag).m_128227_()));
            case Tag.TAG_STRING:
                return out.createString(tag.m_7916_());
            case Tag.TAG_LIST:
                return this.convertList(out, tag);
            case Tag.TAG_COMPOUND:
                return this.convertMap(out, tag);
            case Tag.TAG_INT_ARRAY:
                return out.createIntList(Arrays.stream(((IntArrayTag) tag).m_128648_()));
            case Tag.TAG_LONG_ARRAY:
                return out.createLongList(Arrays.stream(((LongArrayTag) tag).m_128851_()));
            default:
                throw new IllegalStateException("Unknown tag type: " + tag);
        }
    }

    @Override
    public DataResult<Number> getNumberValue(Tag tag)
    {
        return tag instanceof NumericTag ? DataResult.success(((NumericTag) tag).m_8103_()) : DataResult.error(() -> "Not a number");
    }

    @Override
    public Tag createNumeric(Number value)
    {
        return DoubleTag.m_128500_(value.doubleValue());
    }

    @Override
    public Tag createByte(byte value)
    {
        return ByteTag.m_128266_(value);
    }

    @Override
    public Tag createShort(short value)
    {
        return ShortTag.m_129258_(value);
    }

    @Override
    public Tag createInt(int value)
    {
        return IntTag.m_128679_(value);
    }

    @Override
    public Tag createLong(long value)
    {
        return LongTag.m_128882_(value);
    }

    @Override
    public Tag createFloat(float value)
    {
        return FloatTag.m_128566_(value);
    }

    @Override
    public Tag createDouble(double value)
    {
        return DoubleTag.m_128500_(value);
    }

    @Override
    public Tag createBoolean(boolean value)
    {
        return ByteTag.m_128273_(value);
    }

    @Override
    public DataResult<String> getStringValue(Tag tag)
    {
        return tag instanceof StringTag ? DataResult.success(tag.m_7916_()) : DataResult.error(() -> "Not a string");
    }

    @Override
    public Tag createString(String value)
    {
        return StringTag.m_129297_(value);
    }

    private static Tag wrapIfNeeded(byte listType, Tag value)
    {
        // A compound that already holds one entry under the empty key is returned as is, so
        // reading the list back unwraps it. Minecraft wraps such a compound once more, so that
        // reading back yields the compound itself.
        if (listType != Tag.TAG_COMPOUND || value instanceof CompoundTag)
        {
            return value;
        }
        CompoundTag wrapper = new CompoundTag();
        wrapper.m_128365_("", value);
        return wrapper;
    }

    private static Tag unwrapIfNeeded(Tag tag)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag c = (CompoundTag) tag;
            if (c.m_128440_() == 1)
            {
                Tag inner = c.m_128423_("");
                if (inner != null)
                {
                    return inner;
                }
            }
        }
        return tag;
    }

    /**
     * Always builds a ListTag, even when every element is a byte, int or long tag. Minecraft's
     * NbtOps builds a ByteArrayTag, IntArrayTag or LongArrayTag in that case, so encoded lists,
     * and mergeToList onto those arrays, give a different tag type here.
     */
    private static Tag buildList(List<Tag> values)
    {
        if (values.isEmpty())
        {
            return new ListTag();
        }
        byte type = values.get(0).m_7060_();
        boolean mixed = values.stream().anyMatch(t -> t.m_7060_() != type);
        ListTag list = new ListTag();
        for (Tag value : values)
        {
            list.add(mixed ? wrapIfNeeded(Tag.TAG_COMPOUND, value) : value);
        }
        return list;
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, Tag value)
    {
        if (!(list instanceof CollectionTag) && !(list instanceof EndTag))
        {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        List<Tag> values = new ArrayList<>();
        if (list instanceof CollectionTag)
        {
            for (Object t : (CollectionTag<?>) list)
            {
                values.add((Tag) t);
            }
        }
        values.add(value);
        return DataResult.success(buildList(values));
    }

    @Override
    public DataResult<Tag> mergeToList(Tag list, List<Tag> more)
    {
        if (!(list instanceof CollectionTag) && !(list instanceof EndTag))
        {
            return DataResult.error(() -> "mergeToList called with not a list: " + list, list);
        }
        List<Tag> values = new ArrayList<>();
        if (list instanceof CollectionTag)
        {
            for (Object t : (CollectionTag<?>) list)
            {
                values.add((Tag) t);
            }
        }
        values.addAll(more);
        return DataResult.success(buildList(values));
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value)
    {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag))
        {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        if (!(key instanceof StringTag))
        {
            return DataResult.error(() -> "key is not a string: " + key, map);
        }
        CompoundTag result = map instanceof CompoundTag ? ((CompoundTag) map).m_6426_() : new CompoundTag();
        result.m_128365_(key.m_7916_(), value);
        return DataResult.success(result);
    }

    @Override
    public DataResult<Tag> mergeToMap(Tag map, MapLike<Tag> values)
    {
        if (!(map instanceof CompoundTag) && !(map instanceof EndTag))
        {
            return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
        }
        CompoundTag result = map instanceof CompoundTag ? ((CompoundTag) map).m_6426_() : new CompoundTag();
        List<Tag> badKeys = new ArrayList<>();
        values.entries().forEach(pair -> {
            Tag key = pair.getFirst();
            if (!(key instanceof StringTag))
            {
                badKeys.add(key);
            }
            else
            {
                result.m_128365_(key.m_7916_(), pair.getSecond());
            }
        });
        return badKeys.isEmpty() ? DataResult.success(result) : DataResult.error(() -> "some keys are not strings: " + badKeys, result);
    }

    @Override
    public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag tag)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag c = (CompoundTag) tag;
            return DataResult.success(c.m_128431_().stream().map(key -> Pair.of(this.createString(key), c.m_128423_(key))));
        }
        return DataResult.error(() -> "Not a map: " + tag);
    }

    @Override
    public Tag createMap(Stream<Pair<Tag, Tag>> map)
    {
        CompoundTag tag = new CompoundTag();
        map.forEach(pair -> tag.m_128365_(pair.getFirst().m_7916_(), pair.getSecond()));
        return tag;
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag tag)
    {
        if (tag instanceof ListTag)
        {
            ListTag list = (ListTag) tag;
            if (list.m_7264_() == Tag.TAG_COMPOUND)
            {
                return DataResult.success(list.stream().map(NbtOps::unwrapIfNeeded));
            }
            return DataResult.success(list.stream());
        }
        if (tag instanceof CollectionTag)
        {
            return DataResult.success(((CollectionTag<?>) tag).stream().map(t -> (Tag) t));
        }
        return DataResult.error(() -> "Not a list");
    }

    @Override
    public DataResult<ByteBuffer> getByteBuffer(Tag tag)
    {
        return tag instanceof ByteArrayTag ? DataResult.success(ByteBuffer.wrap(((ByteArrayTag) tag).m_128227_())) : DynamicOps.super.getByteBuffer(tag);
    }

    @Override
    public Tag createByteList(ByteBuffer buffer)
    {
        byte[] bytes = new byte[buffer.capacity()];
        for (int i = 0; i < bytes.length; ++i)
        {
            bytes[i] = buffer.get(i);
        }
        return new ByteArrayTag(bytes);
    }

    @Override
    public DataResult<IntStream> getIntStream(Tag tag)
    {
        return tag instanceof IntArrayTag ? DataResult.success(Arrays.stream(((IntArrayTag) tag).m_128648_())) : DynamicOps.super.getIntStream(tag);
    }

    @Override
    public Tag createIntList(IntStream stream)
    {
        return new IntArrayTag(stream.toArray());
    }

    @Override
    public DataResult<LongStream> getLongStream(Tag tag)
    {
        return tag instanceof LongArrayTag ? DataResult.success(Arrays.stream(((LongArrayTag) tag).m_128851_())) : DynamicOps.super.getLongStream(tag);
    }

    @Override
    public Tag createLongList(LongStream stream)
    {
        return new LongArrayTag(stream.toArray());
    }

    @Override
    public Tag createList(Stream<Tag> stream)
    {
        return buildList(stream.collect(Collectors.toList()));
    }

    @Override
    public Tag remove(Tag tag, String key)
    {
        if (tag instanceof CompoundTag)
        {
            CompoundTag copy = ((CompoundTag) tag).m_6426_();
            copy.m_128473_(key);
            return copy;
        }
        return tag;
    }

    @Override
    public String toString()
    {
        return "NBT";
    }
}
