// Stand-in for Minecraft's LongArrayTag: working (an NBT array of longs).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LongArrayTag extends CollectionTag<LongTag>
{
    public static final TagType<LongArrayTag> f_128800_ = new TagType<LongArrayTag>()
    {
        @Override
        public LongArrayTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(24L);
            int n = input.readInt();
            accounter.m_6800_(8L * n);
            long[] values = new long[n];
            for (int i = 0; i < n; ++i)
            {
                values[i] = input.readLong();
            }
            return new LongArrayTag(values);
        }

        @Override
        public String m_5987_()
        {
            return "LONG[]";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Long_Array";
        }
    };
    public static final TagType<LongArrayTag> TYPE = f_128800_;
    private long[] f_128801_;

    public LongArrayTag(long[] values)
    {
        this.f_128801_ = values;
    }

    public LongArrayTag(List<Long> values)
    {
        this.f_128801_ = new long[values.size()];
        for (int i = 0; i < values.size(); ++i)
        {
            Long v = values.get(i);
            this.f_128801_[i] = v == null ? 0 : v;
        }
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeInt(this.f_128801_.length);
        for (long v : this.f_128801_)
        {
            output.writeLong(v);
        }
    }

    @Override
    public int m_263179_()
    {
        return 24 + 8 * this.f_128801_.length;
    }

    @Override
    public byte m_7060_()
    {
        return 12;
    }

    @Override
    public TagType<LongArrayTag> m_6458_()
    {
        return f_128800_;
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    @Override
    public Tag m_6426_()
    {
        return new LongArrayTag(Arrays.copyOf(this.f_128801_, this.f_128801_.length));
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof LongArrayTag && Arrays.equals(this.f_128801_, ((LongArrayTag) other).f_128801_);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.f_128801_);
    }

    public long[] m_128851_()
    {
        return this.f_128801_;
    }

    public long[] getAsLongArray()
    {
        return this.f_128801_;
    }

    @Override
    public int size()
    {
        return this.f_128801_.length;
    }

    @Override
    public LongTag get(int index)
    {
        return LongTag.m_128882_(this.f_128801_[index]);
    }

    @Override
    public LongTag set(int index, LongTag tag)
    {
        long old = this.f_128801_[index];
        this.f_128801_[index] = tag.m_7046_();
        return LongTag.m_128882_(old);
    }

    @Override
    public void add(int index, LongTag tag)
    {
        long[] values = new long[this.f_128801_.length + 1];
        System.arraycopy(this.f_128801_, 0, values, 0, index);
        values[index] = tag.m_7046_();
        System.arraycopy(this.f_128801_, index, values, index + 1, this.f_128801_.length - index);
        this.f_128801_ = values;
    }

    @Override
    public boolean m_7615_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            this.f_128801_[index] = ((NumericTag) tag).m_7046_();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7614_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            long[] values = new long[this.f_128801_.length + 1];
            System.arraycopy(this.f_128801_, 0, values, 0, index);
            values[index] = ((NumericTag) tag).m_7046_();
            System.arraycopy(this.f_128801_, index, values, index + 1, this.f_128801_.length - index);
            this.f_128801_ = values;
            return true;
        }
        return false;
    }

    @Override
    public LongTag remove(int index)
    {
        long old = this.f_128801_[index];
        long[] values = new long[this.f_128801_.length - 1];
        System.arraycopy(this.f_128801_, 0, values, 0, index);
        System.arraycopy(this.f_128801_, index + 1, values, index, this.f_128801_.length - index - 1);
        this.f_128801_ = values;
        return LongTag.m_128882_(old);
    }

    @Override
    public byte m_7264_()
    {
        return 4;
    }

    @Override
    public void clear()
    {
        this.f_128801_ = new long[0];
    }
}
