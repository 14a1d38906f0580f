// Stand-in for Minecraft's ListTag: working (an NBT list whose elements share one type).
package net.minecraft.nbt;

import com.google.common.collect.Lists;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListTag extends CollectionTag<Tag>
{
    public static final TagType<ListTag> f_128714_ = new TagType<ListTag>()
    {
        @Override
        public ListTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(37L);
            if (depth > 512)
            {
                throw new RuntimeException("Tried to read NBT tag with too high complexity, depth > 512");
            }
            byte type = input.readByte();
            int n = input.readInt();
            if (type == 0 && n > 0)
            {
                throw new RuntimeException("Missing type on ListTag");
            }
            accounter.m_6800_(4L * n);
            TagType<?> tagType = TagTypes.m_129397_(type);
            List<Tag> list = Lists.newArrayListWithCapacity(n);
            for (int i = 0; i < n; ++i)
            {
                list.add(tagType.m_7300_(input, depth + 1, accounter));
            }
            return new ListTag(list, type);
        }

        @Override
        public String m_5987_()
        {
            return "LIST";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_List";
        }
    };
    public static final TagType<ListTag> TYPE = f_128714_;
    private final List<Tag> f_128716_;
    private byte f_128717_;

    ListTag(List<Tag> list, byte type)
    {
        this.f_128716_ = list;
        this.f_128717_ = type;
    }

    public ListTag()
    {
        this(Lists.newArrayList(), (byte) 0);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        if (this.f_128716_.isEmpty())
        {
            this.f_128717_ = 0;
        }
        else
        {
            this.f_128717_ = this.f_128716_.get(0).m_7060_();
        }
        output.writeByte(this.f_128717_);
        output.writeInt(this.f_128716_.size());
        for (Tag tag : this.f_128716_)
        {
            tag.m_6434_(output);
        }
    }

    @Override
    public int m_263179_()
    {
        int size = 37 + 4 * this.f_128716_.size();
        for (Tag tag : this.f_128716_)
        {
            size += tag.m_263179_();
        }
        return size;
    }

    @Override
    public byte m_7060_()
    {
        return Tag.TAG_LIST;
    }

    @Override
    public TagType<ListTag> m_6458_()
    {
        return f_128714_;
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    private void updateTypeAfterRemove()
    {
        if (this.f_128716_.isEmpty())
        {
            this.f_128717_ = 0;
        }
    }

    @Override
    public Tag remove(int index)
    {
        Tag tag = this.f_128716_.remove(index);
        this.updateTypeAfterRemove();
        return tag;
    }

    @Override
    public boolean isEmpty()
    {
        return this.f_128716_.isEmpty();
    }

    public CompoundTag m_128728_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_COMPOUND)
            {
                return (CompoundTag) tag;
            }
        }
        return new CompoundTag();
    }

    public CompoundTag getCompound(int index)
    {
        return this.m_128728_(index);
    }

    public ListTag m_128744_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_LIST)
            {
                return (ListTag) tag;
            }
        }
        return new ListTag();
    }

    public ListTag getList(int index)
    {
        return this.m_128744_(index);
    }

    public short m_128757_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_SHORT)
            {
                return ((ShortTag) tag).m_7053_();
            }
        }
        return 0;
    }

    public int m_128763_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_INT)
            {
                return ((IntTag) tag).m_7047_();
            }
        }
        return 0;
    }

    public int getInt(int index)
    {
        return this.m_128763_(index);
    }

    public int[] m_128767_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_INT_ARRAY)
            {
                return ((IntArrayTag) tag).m_128648_();
            }
        }
        return new int[0];
    }

    public long[] m_177991_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_LONG_ARRAY)
            {
                return ((LongArrayTag) tag).m_128851_();
            }
        }
        return new long[0];
    }

    public double m_128772_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_DOUBLE)
            {
                return ((DoubleTag) tag).m_7061_();
            }
        }
        return 0.0D;
    }

    public double getDouble(int index)
    {
        return this.m_128772_(index);
    }

    public float m_128775_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            if (tag.m_7060_() == Tag.TAG_FLOAT)
            {
                return ((FloatTag) tag).m_7057_();
            }
        }
        return 0.0F;
    }

    public float getFloat(int index)
    {
        return this.m_128775_(index);
    }

    public String m_128778_(int index)
    {
        if (index >= 0 && index < this.f_128716_.size())
        {
            Tag tag = this.f_128716_.get(index);
            return tag.m_7060_() == Tag.TAG_STRING ? tag.m_7916_() : tag.toString();
        }
        return "";
    }

    public String getString(int index)
    {
        return this.m_128778_(index);
    }

    @Override
    public int size()
    {
        return this.f_128716_.size();
    }

    @Override
    public Tag get(int index)
    {
        return this.f_128716_.get(index);
    }

    @Override
    public Tag set(int index, Tag tag)
    {
        Tag old = this.get(index);
        if (!this.m_7615_(index, tag))
        {
            throw new UnsupportedOperationException(String.format(java.util.Locale.ROOT, "Trying to add tag of type %d to list of %d", tag.m_7060_(), this.f_128717_));
        }
        return old;
    }

    @Override
    public void add(int index, Tag tag)
    {
        if (!this.m_7614_(index, tag))
        {
            throw new UnsupportedOperationException(String.format(java.util.Locale.ROOT, "Trying to add tag of type %d to list of %d", tag.m_7060_(), this.f_128717_));
        }
    }

    @Override
    public boolean m_7615_(int index, Tag tag)
    {
        if (this.updateType(tag))
        {
            this.f_128716_.set(index, tag);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7614_(int index, Tag tag)
    {
        if (this.updateType(tag))
        {
            this.f_128716_.add(index, tag);
            return true;
        }
        return false;
    }

    private boolean updateType(Tag tag)
    {
        if (tag.m_7060_() == 0)
        {
            return false;
        }
        if (this.f_128717_ == 0)
        {
            this.f_128717_ = tag.m_7060_();
            return true;
        }
        return this.f_128717_ == tag.m_7060_();
    }

    @Override
    public ListTag m_6426_()
    {
        List<Tag> list = new ArrayList<>(this.f_128716_.size());
        for (Tag tag : this.f_128716_)
        {
            list.add(tag.m_6426_());
        }
        return new ListTag(list, this.f_128717_);
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof ListTag && Objects.equals(this.f_128716_, ((ListTag) other).f_128716_);
    }

    @Override
    public int hashCode()
    {
        return this.f_128716_.hashCode();
    }

    @Override
    public byte m_7264_()
    {
        return this.f_128717_;
    }

    @Override
    public void clear()
    {
        this.f_128716_.clear();
        this.f_128717_ = 0;
    }
}
