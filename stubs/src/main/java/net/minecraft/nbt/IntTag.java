// Stand-in for Minecraft's IntTag: working (an NBT int).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag
{
    public static final TagType<IntTag> f_128670_ = new TagType<IntTag>()
    {
        @Override
        public IntTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(12L);
            return IntTag.m_128679_(input.readInt());
        }

        @Override
        public String m_5987_()
        {
            return "INT";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Int";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<IntTag> TYPE = f_128670_;
    private final int f_128671_;

    protected IntTag(int value)
    {
        this.f_128671_ = value;
    }

    /**
     * Makes a new instance on every call, whereas Minecraft's valueOf hands back cached shared
     * tags for values from -128 to 1024.
     */
    public static IntTag m_128679_(int value)
    {
        return new IntTag(value);
    }

    public static IntTag valueOf(int value)
    {
        return m_128679_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeInt(this.f_128671_);
    }

    @Override
    public int m_263179_()
    {
        return 12;
    }

    @Override
    public byte m_7060_()
    {
        return 3;
    }

    @Override
    public TagType<IntTag> m_6458_()
    {
        return f_128670_;
    }

    @Override
    public IntTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof IntTag && this.f_128671_ == ((IntTag) other).f_128671_;
    }

    @Override
    public int hashCode()
    {
        return this.f_128671_;
    }

    @Override
    public long m_7046_()
    {
        return (long) this.f_128671_;
    }

    @Override
    public int m_7047_()
    {
        return this.f_128671_;
    }

    @Override
    public short m_7053_()
    {
        return (short) this.f_128671_;
    }

    @Override
    public byte m_7063_()
    {
        return (byte) this.f_128671_;
    }

    @Override
    public double m_7061_()
    {
        return (double) this.f_128671_;
    }

    @Override
    public float m_7057_()
    {
        return (float) this.f_128671_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_128671_;
    }
}
