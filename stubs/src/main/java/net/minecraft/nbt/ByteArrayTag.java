// Stand-in for Minecraft's ByteArrayTag: working (an NBT array of bytes).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class ByteArrayTag extends CollectionTag<ByteTag>
{
    public static final TagType<ByteArrayTag> f_128185_ = new TagType<ByteArrayTag>()
    {
        @Override
        public ByteArrayTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(24L);
            int n = input.readInt();
            accounter.m_6800_(1L * n);
            byte[] values = new byte[n];
            for (int i = 0; i < n; ++i)
            {
                values[i] = input.readByte();
            }
            return new ByteArrayTag(values);
        }

        @Override
        public String m_5987_()
        {
            return "BYTE[]";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Byte_Array";
        }
    };
    public static final TagType<ByteArrayTag> TYPE = f_128185_;
    private byte[] f_128186_;

    public ByteArrayTag(byte[] values)
    {
        this.f_128186_ = values;
    }

    public ByteArrayTag(List<Byte> values)
    {
        this.f_128186_ = new byte[values.size()];
        for (int i = 0; i < values.size(); ++i)
        {
            Byte v = values.get(i);
            this.f_128186_[i] = v == null ? 0 : v;
        }
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeInt(this.f_128186_.length);
        for (byte v : this.f_128186_)
        {
            output.writeByte(v);
        }
    }

    @Override
    public int m_263179_()
    {
        return 24 + 1 * this.f_128186_.length;
    }

    @Override
    public byte m_7060_()
    {
        return 7;
    }

    @Override
    public TagType<ByteArrayTag> m_6458_()
    {
        return f_128185_;
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }

    @Override
    public Tag m_6426_()
    {
        return new ByteArrayTag(Arrays.copyOf(this.f_128186_, this.f_128186_.length));
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof ByteArrayTag && Arrays.equals(this.f_128186_, ((ByteArrayTag) other).f_128186_);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.f_128186_);
    }

    public byte[] m_128227_()
    {
        return this.f_128186_;
    }

    public byte[] getAsByteArray()
    {
        return this.f_128186_;
    }

    @Override
    public int size()
    {
        return this.f_128186_.length;
    }

    @Override
    public ByteTag get(int index)
    {
        return ByteTag.m_128266_(this.f_128186_[index]);
    }

    @Override
    public ByteTag set(int index, ByteTag tag)
    {
        byte old = this.f_128186_[index];
        this.f_128186_[index] = tag.m_7063_();
        return ByteTag.m_128266_(old);
    }

    @Override
    public void add(int index, ByteTag tag)
    {
        byte[] values = new byte[this.f_128186_.length + 1];
        System.arraycopy(this.f_128186_, 0, values, 0, index);
        values[index] = tag.m_7063_();
        System.arraycopy(this.f_128186_, index, values, index + 1, this.f_128186_.length - index);
        this.f_128186_ = values;
    }

    @Override
    public boolean m_7615_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            this.f_128186_[index] = ((NumericTag) tag).m_7063_();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7614_(int index, Tag tag)
    {
        if (tag instanceof NumericTag)
        {
            byte[] values = new byte[this.f_128186_.length + 1];
            System.arraycopy(this.f_128186_, 0, values, 0, index);
            values[index] = ((NumericTag) tag).m_7063_();
            System.arraycopy(this.f_128186_, index, values, index + 1, this.f_128186_.length - index);
            this.f_128186_ = values;
            return true;
        }
        return false;
    }

    @Override
    public ByteTag remove(int index)
    {
        byte old = this.f_128186_[index];
        byte[] values = new byte[this.f_128186_.length - 1];
        System.arraycopy(this.f_128186_, 0, values, 0, index);
        System.arraycopy(this.f_128186_, index + 1, values, index, this.f_128186_.length - index - 1);
        this.f_128186_ = values;
        return ByteTag.m_128266_(old);
    }

    @Override
    public byte m_7264_()
    {
        return 1;
    }

    @Override
    public void clear()
    {
        this.f_128186_ = new byte[0];
    }
}
