// Stand-in for Minecraft's ByteTag: working (an NBT byte).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag
{
    public static final TagType<ByteTag> f_128255_ = new TagType<ByteTag>()
    {
        @Override
        public ByteTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(9L);
            return ByteTag.m_128266_(input.readByte());
        }

        @Override
        public String m_5987_()
        {
            return "BYTE";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Byte";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<ByteTag> TYPE = f_128255_;
    public static final ByteTag f_128256_ = new ByteTag((byte) 0);
    public static final ByteTag f_128257_ = new ByteTag((byte) 1);
    public static final ByteTag ZERO = f_128256_;
    public static final ByteTag ONE = f_128257_;

    public static ByteTag m_128273_(boolean value)
    {
        return value ? f_128257_ : f_128256_;
    }

    public static ByteTag valueOf(boolean value)
    {
        return m_128273_(value);
    }

    private final byte f_128254_;

    private ByteTag(byte value)
    {
        this.f_128254_ = value;
    }

    public static ByteTag m_128266_(byte value)
    {
        // Only 0 and 1 come back as shared instances in this stub, and every other value gets a
        // new object, whereas the game's ByteTag caches all 256 byte values; so two equal tags of,
        // say, 5 are the same object in the game but not here.
        return value == 0 ? f_128256_ : value == 1 ? f_128257_ : new ByteTag(value);
    }

    public static ByteTag valueOf(byte value)
    {
        return m_128266_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeByte(this.f_128254_);
    }

    @Override
    public int m_263179_()
    {
        return 9;
    }

    @Override
    public byte m_7060_()
    {
        return 1;
    }

    @Override
    public TagType<ByteTag> m_6458_()
    {
        return f_128255_;
    }

    @Override
    public ByteTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof ByteTag && this.f_128254_ == ((ByteTag) other).f_128254_;
    }

    @Override
    public int hashCode()
    {
        return this.f_128254_;
    }

    @Override
    public long m_7046_()
    {
        return (long) this.f_128254_;
    }

    @Override
    public int m_7047_()
    {
        return (int) this.f_128254_;
    }

    @Override
    public short m_7053_()
    {
        return (short) this.f_128254_;
    }

    @Override
    public byte m_7063_()
    {
        return this.f_128254_;
    }

    @Override
    public double m_7061_()
    {
        return (double) this.f_128254_;
    }

    @Override
    public float m_7057_()
    {
        return (float) this.f_128254_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_128254_;
    }
}
