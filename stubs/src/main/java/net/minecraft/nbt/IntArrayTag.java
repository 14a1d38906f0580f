// Stand-in for Minecraft's IntArrayTag: working (an NBT array of ints).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class IntArrayTag extends CollectionTag<IntTag>
{
    public static final TagType<IntArrayTag> f_128599_ = new TagType<IntArrayTag>()
    {
        @Override
        public IntArrayTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(24L);
            int n = input.readInt();
            accounter.m_6800_(4L * n);
            int[] values = new int[n];
            for (int i = 0; i < n; ++i)
            {
                values[i] = input.readInt();
            }
            return new IntArrayTag(values);
        }

        @Override
        public String m_5987_()
        {
            return "INT[]";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Int_Array";
        }
    };
    public static final TagType<IntArrayTag> TYPE = f_128599_;
    private int[] f_128600_;

    public IntArrayTag(int[] values)
    {
        this.f_128600_ = values;
    }

    public IntArrayTag(List<Integer> values)
    {
        this.f_128600_ = new int[values.size()];
        for (int i = 0; i < values.size(); ++i)
        {
            Integer v = values.get(i);
            this.f_128600_[i] = v == null ? 0 : v;
        }
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeInt(this.f_128600_.length);
        for (int v : this.f_128600_)
        {
            output.writeInt(v);
        }
    }

    @Override
    public int m_263179_()
    {
        return 24 + 4 * this.f_128600_.length;
    }

    @Override
    public byte m_7060_()
    {
        return 11;
    }

    @Override
    public TagType<IntArrayTag> m_6458_()
    {
        return f_128599_;
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    @Override
    public Tag m_6426_()
    {
        return new IntArrayTag(Arrays.copyOf(this.f_128600_, this.f_128600_.length));
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof IntArrayTag && Arrays.equals(this.f_128600_, ((IntArrayTag) other).f_128600_);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.f_128600_);
    }

    public int[] m_128648_()
    {
        return this.f_128600_;
    }

    public int[] getAsIntArray()
    {
        return this.f_128600_;
    }

    @Override
    public int size()
    {
        return this.f_128600_.length;
    }

    @Override
    public IntTag get(int index)
    {
        return IntTag.m_128679_(this.f_128600_[index]);
    }

    @Override
    public IntTag set(int index, IntTag tag)
    {
        int old = this.f_128600_[index];
        this.f_128600_[index] = tag.m_7047_();
        return IntTag.m_128679_(old);
    }

    @Override
    public void add(int index, IntTag tag)
    {
        int[] values = new int[this.f_128600_.length + 1];
        System.arraycopy(this.f_128600_, 0, values, 0, index);
        values[index] = tag.m_7047_();
        System.arraycopy(this.f_128600_, index, values, index + 1, this.f_128600_.length - index);
        this.f_128600_ = values;
    }

    @Override
    public boolean m_7615_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            this.f_128600_[index] = ((NumericTag) tag).m_7047_();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7614_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            int[] values = new int[this.f_128600_.length + 1];
            System.arraycopy(this.f_128600_, 0, values, 0, index);
            values[index] = ((NumericTag) tag).m_7047_();
            System.arraycopy(this.f_128600_, index, values, index + 1, this.f_128600_.length - index);
            this.f_128600_ = values;
            return true;
        }
        return false;
    }

    @Override
    public IntTag remove(int index)
    {
        int old = this.f_128600_[index];
        int[] values = new int[this.f_128600_.length - 1];
        System.arraycopy(this.f_128600_, 0, values, 0, index);
        System.arraycopy(this.f_128600_, index + 1, values, index, this.f_128600_.length - index - 1);
        this.f_128600_ = values;
        return IntTag.m_128679_(old);
    }

    @Override
    public byte m_7264_()
    {
        return 3;
    }

    @Override
    public void clear()
    {
        this.f_128600_ = new int[0];
    }
}
