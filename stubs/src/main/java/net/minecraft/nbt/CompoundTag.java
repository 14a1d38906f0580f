// Stand-in for Minecraft's CompoundTag: working (a keyed NBT map with typed getters and putters).
package net.minecraft.nbt;

import com.google.common.collect.Maps;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import javax.annotation.Nullable;

public class CompoundTag implements Tag
{
    public static final Codec<CompoundTag> f_128325_ = Codec.PASSTHROUGH.comapFlatMap(dynamic -> {
        Tag tag = dynamic.convert(NbtOps.f_128958_).getValue();
        return tag instanceof CompoundTag ? DataResult.success((CompoundTag) tag) : DataResult.error(() -> "Not a compound tag: " + tag);
    }, tag -> new Dynamic<>(NbtOps.f_128958_, tag));
    public static final Codec<CompoundTag> CODEC = f_128325_;
    public static final TagType<CompoundTag> f_128326_ = new TagType<CompoundTag>()
    {
        @Override
        public CompoundTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(48L);
            if (depth > 512)
            {
                throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
            }
            Map<String, Tag> map = Maps.newLinkedHashMap();
            byte type;
            while ((type = input.readByte()) != 0)
            {
                String key = input.readUTF();
                accounter.m_6800_(28L + 2L * key.length());
                Tag tag = TagTypes.m_129397_(type).m_7300_(input, depth + 1, accounter);
                if (map.put(key, tag) == null)
                {
                    accounter.m_6800_(36L);
                }
            }
            return new CompoundTag(map);
        }

        @Override
        public String m_5987_()
        {
            return "COMPOUND";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Compound";
        }
    };
    public static final TagType<CompoundTag> TYPE = f_128326_;
    private final Map<String, Tag> f_128329_;

    protected CompoundTag(Map<String, Tag> map)
    {
        this.f_128329_ = map;
    }

    public CompoundTag()
    {
        // Keys keep insertion order here because the map is a LinkedHashMap, so key iteration and
        // the bytes written follow that order; Minecraft's CompoundTag builds a HashMap here, in
        // its reader and in its copy, so its order is not fixed.
        this(Maps.newLinkedHashMap());
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        for (Map.Entry<String, Tag> entry : this.f_128329_.entrySet())
        {
            Tag tag = entry.getValue();
            output.writeByte(tag.m_7060_());
            if (tag.m_7060_() != 0)
            {
                output.writeUTF(entry.getKey());
                tag.m_6434_(output);
            }
        }
        output.writeByte(0);
    }

    @Override
    public int m_263179_()
    {
        int size = 48;
        for (Map.Entry<String, Tag> entry : this.f_128329_.entrySet())
        {
            size += 28 + 2 * entry.getKey().length() + 36 + entry.getValue().m_263179_();
        }
        return size;
    }

    public Set<String> m_128431_()
    {
        return this.f_128329_.keySet();
    }

    public Set<String> getAllKeys()
    {
        return this.m_128431_();
    }

    @Override
    public byte m_7060_()
    {
        return Tag.TAG_COMPOUND;
    }

    @Override
    public TagType<CompoundTag> m_6458_()
    {
        return f_128326_;
    }

    public int m_128440_()
    {
        return this.f_128329_.size();
    }

    public int size()
    {
        return this.m_128440_();
    }

    @Nullable
    public Tag m_128365_(String key, Tag value)
    {
        // A null value throws NullPointerException from requireNonNull, whereas Minecraft's put
        // throws IllegalArgumentException for a null value.
        return this.f_128329_.put(key, Objects.requireNonNull(value, "Null tag for key " + key));
    }

    @Nullable
    public Tag put(String key, Tag value)
    {
        return this.m_128365_(key, value);
    }

    public void m_128344_(String key, byte value)
    {
        this.f_128329_.put(key, ByteTag.m_128266_(value));
    }

    public void putByte(String key, byte value)
    {
        this.m_128344_(key, value);
    }

    public void m_128376_(String key, short value)
    {
        this.f_128329_.put(key, ShortTag.m_129258_(value));
    }

    public void putShort(String key, short value)
    {
        this.m_128376_(key, value);
    }

    public void m_128405_(String key, int value)
    {
        this.f_128329_.put(key, IntTag.m_128679_(value));
    }

    public void putInt(String key, int value)
    {
        this.m_128405_(key, value);
    }

    public void m_128356_(String key, long value)
    {
        this.f_128329_.put(key, LongTag.m_128882_(value));
    }

    public void putLong(String key, long value)
    {
        this.m_128356_(key, value);
    }

    public void m_128362_(String key, UUID value)
    {
        this.f_128329_.put(key, NbtUtils.m_129226_(value));
    }

    public void putUUID(String key, UUID value)
    {
        this.m_128362_(key, value);
    }

    public UUID m_128342_(String key)
    {
        return NbtUtils.m_129233_(this.m_128423_(key));
    }

    public UUID getUUID(String key)
    {
        return this.m_128342_(key);
    }

    public boolean m_128403_(String key)
    {
        Tag tag = this.m_128423_(key);
        return tag != null && tag.m_6458_() == IntArrayTag.f_128599_ && ((IntArrayTag) tag).m_128648_().length == 4;
    }

    public boolean hasUUID(String key)
    {
        return this.m_128403_(key);
    }

    public void m_128350_(String key, float value)
    {
        this.f_128329_.put(key, FloatTag.m_128566_(value));
    }

    public void putFloat(String key, float value)
    {
        this.m_128350_(key, value);
    }

    public void m_128347_(String key, double value)
    {
        this.f_128329_.put(key, DoubleTag.m_128500_(value));
    }

    public void putDouble(String key, double value)
    {
        this.m_128347_(key, value);
    }

    public void m_128359_(String key, String value)
    {
        this.f_128329_.put(key, StringTag.m_129297_(value));
    }

    public void putString(String key, String value)
    {
        this.m_128359_(key, value);
    }

    public void m_128382_(String key, byte[] value)
    {
        this.f_128329_.put(key, new ByteArrayTag(value));
    }

    public void m_177853_(String key, List<Byte> value)
    {
        this.f_128329_.put(key, new ByteArrayTag(value));
    }

    public void m_128385_(String key, int[] value)
    {
        this.f_128329_.put(key, new IntArrayTag(value));
    }

    public void putIntArray(String key, int[] value)
    {
        this.m_128385_(key, value);
    }

    public void m_128408_(String key, List<Integer> value)
    {
        this.f_128329_.put(key, new IntArrayTag(value));
    }

    public void m_128388_(String key, long[] value)
    {
        this.f_128329_.put(key, new LongArrayTag(value));
    }

    public void m_128428_(String key, List<Long> value)
    {
        this.f_128329_.put(key, new LongArrayTag(value));
    }

    public void m_128379_(String key, boolean value)
    {
        this.f_128329_.put(key, ByteTag.m_128273_(value));
    }

    public void putBoolean(String key, boolean value)
    {
        this.m_128379_(key, value);
    }

    @Nullable
    public Tag m_128423_(String key)
    {
        return this.f_128329_.get(key);
    }

    @Nullable
    public Tag get(String key)
    {
        return this.m_128423_(key);
    }

    public byte m_128435_(String key)
    {
        Tag tag = this.f_128329_.get(key);
        return tag == null ? 0 : tag.m_7060_();
    }

    public byte getTagType(String key)
    {
        return this.m_128435_(key);
    }

    public boolean m_128441_(String key)
    {
        return this.f_128329_.containsKey(key);
    }

    public boolean contains(String key)
    {
        return this.m_128441_(key);
    }

    public boolean m_128425_(String key, int type)
    {
        int actual = this.m_128435_(key);
        if (actual == type)
        {
            return true;
        }
        if (type != Tag.TAG_ANY_NUMERIC)
        {
            return false;
        }
        return actual == Tag.TAG_BYTE || actual == Tag.TAG_SHORT || actual == Tag.TAG_INT || actual == Tag.TAG_LONG || actual == Tag.TAG_FLOAT || actual == Tag.TAG_DOUBLE;
    }

    public boolean contains(String key, int type)
    {
        return this.m_128425_(key, type);
    }

    public byte m_128445_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7063_() : 0;
    }

    public byte getByte(String key)
    {
        return this.m_128445_(key);
    }

    public short m_128448_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7053_() : 0;
    }

    public short getShort(String key)
    {
        return this.m_128448_(key);
    }

    public int m_128451_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7047_() : 0;
    }

    public int getInt(String key)
    {
        return this.m_128451_(key);
    }

    public long m_128454_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7046_() : 0L;
    }

    public long getLong(String key)
    {
        return this.m_128454_(key);
    }

    public float m_128457_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7057_() : 0.0F;
    }

    public float getFloat(String key)
    {
        return this.m_128457_(key);
    }

    public double m_128459_(String key)
    {
        return this.m_128425_(key, Tag.TAG_ANY_NUMERIC) ? ((NumericTag) this.f_128329_.get(key)).m_7061_() : 0.0D;
    }

    public double getDouble(String key)
    {
        return this.m_128459_(key);
    }

    public String m_128461_(String key)
    {
        return this.m_128425_(key, Tag.TAG_STRING) ? this.f_128329_.get(key).m_7916_() : "";
    }

    public String getString(String key)
    {
        return this.m_128461_(key);
    }

    public byte[] m_128463_(String key)
    {
        return this.m_128425_(key, Tag.TAG_BYTE_ARRAY) ? ((ByteArrayTag) this.f_128329_.get(key)).m_128227_() : new byte[0];
    }

    public byte[] getByteArray(String key)
    {
        return this.m_128463_(key);
    }

    public int[] m_128465_(String key)
    {
        return this.m_128425_(key, Tag.TAG_INT_ARRAY) ? ((IntArrayTag) this.f_128329_.get(key)).m_128648_() : new int[0];
    }

    public int[] getIntArray(String key)
    {
        return this.m_128465_(key);
    }

    public long[] m_128467_(String key)
    {
        return this.m_128425_(key, Tag.TAG_LONG_ARRAY) ? ((LongArrayTag) this.f_128329_.get(key)).m_128851_() : new long[0];
    }

    public long[] getLongArray(String key)
    {
        return this.m_128467_(key);
    }

    public CompoundTag m_128469_(String key)
    {
        return this.m_128425_(key, Tag.TAG_COMPOUND) ? (CompoundTag) this.f_128329_.get(key) : new CompoundTag();
    }

    public CompoundTag getCompound(String key)
    {
        return this.m_128469_(key);
    }

    public ListTag m_128437_(String key, int type)
    {
        if (this.m_128435_(key) == Tag.TAG_LIST)
        {
            ListTag list = (ListTag) this.f_128329_.get(key);
            if (!list.isEmpty() && list.m_7264_() != type)
            {
                return new ListTag();
            }
            return list;
        }
        return new ListTag();
    }

    public ListTag getList(String key, int type)
    {
        return this.m_128437_(key, type);
    }

    public boolean m_128471_(String key)
    {
        return this.m_128445_(key) != 0;
    }

    public boolean getBoolean(String key)
    {
        return this.m_128471_(key);
    }

    public void m_128473_(String key)
    {
        this.f_128329_.remove(key);
    }

    public void remove(String key)
    {
        this.m_128473_(key);
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    public boolean m_128456_()
    {
        return this.f_128329_.isEmpty();
    }

    public boolean isEmpty()
    {
        return this.m_128456_();
    }

    @Override
    public CompoundTag m_6426_()
    {
        Map<String, Tag> map = Maps.newLinkedHashMap();
        for (Map.Entry<String, Tag> entry : this.f_128329_.entrySet())
        {
            map.put(entry.getKey(), entry.getValue().m_6426_());
        }
        return new CompoundTag(map);
    }

    @Override
    public CompoundTag copy()
    {
        return this.m_6426_();
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof CompoundTag && Objects.equals(this.f_128329_, ((CompoundTag) other).f_128329_);
    }

    @Override
    public int hashCode()
    {
        return this.f_128329_.hashCode();
    }

    public CompoundTag m_128391_(CompoundTag other)
    {
        for (String key : other.f_128329_.keySet())
        {
            Tag tag = other.f_128329_.get(key);
            if (tag.m_7060_() == Tag.TAG_COMPOUND)
            {
                if (this.m_128425_(key, Tag.TAG_COMPOUND))
                {
                    this.m_128469_(key).m_128391_((CompoundTag) tag);
                }
                else
                {
                    this.m_128365_(key, tag.m_6426_());
                }
            }
            else
            {
                this.m_128365_(key, tag.m_6426_());
            }
        }
        return this;
    }

    public CompoundTag merge(CompoundTag other)
    {
        return this.m_128391_(other);
    }

    protected Map<String, Tag> m_178000_()
    {
        return java.util.Collections.unmodifiableMap(this.f_128329_);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /** Fills a compound tag one entry at a time. */
    public static class Builder
    {
        private final CompoundTag tag = new CompoundTag();

        public Builder put(String key, Tag value)
        {
            this.tag.m_128365_(key, value);
            return this;
        }

        public Builder put(String key, String value)
        {
            this.tag.m_128359_(key, value);
            return this;
        }

        public Builder put(String key, int value)
        {
            this.tag.m_128405_(key, value);
            return this;
        }

        public Builder put(String key, long value)
        {
            this.tag.m_128356_(key, value);
            return this;
        }

        public Builder put(String key, double value)
        {
            this.tag.m_128347_(key, value);
            return this;
        }

        public Builder put(String key, boolean value)
        {
            this.tag.m_128379_(key, value);
            return this;
        }

        public CompoundTag build()
        {
            return this.tag;
        }
    }
}
