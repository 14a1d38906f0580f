// Stand-in for Minecraft's LongTag: working (an NBT long).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumericTag
{
    public static final TagType<LongTag> f_128873_ = new TagType<LongTag>()
    {
        @Override
        public LongTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(16L);
            return LongTag.m_128882_(input.readLong());
        }

        @Override
        public String m_5987_()
        {
            return "LONG";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Long";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<LongTag> TYPE = f_128873_;
    private final long f_128874_;

    protected LongTag(long value)
    {
        this.f_128874_ = value;
    }

    /**
     * Always makes a new tag. Minecraft hands back shared cached instances for values from -128 to
     * 1024, so two small-value tags compare equal with == there but not here.
     */
    public static LongTag m_128882_(long value)
    {
        return new LongTag(value);
    }

    public static LongTag valueOf(long value)
    {
        return m_128882_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeLong(this.f_128874_);
    }

    @Override
    public int m_263179_()
    {
        return 16;
    }

    @Override
    public byte m_7060_()
    {
        return 4;
    }

    @Override
    public TagType<LongTag> m_6458_()
    {
        return f_128873_;
    }

    @Override
    public LongTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof LongTag && this.f_128874_ == ((LongTag) other).f_128874_;
    }

    @Override
    public int hashCode()
    {
        return Long.hashCode(this.f_128874_);
    }

    @Override
    public long m_7046_()
    {
        return this.f_128874_;
    }

    @Override
    public int m_7047_()
    {
        return (int) this.f_128874_;
    }

    @Override
    public short m_7053_()
    {
        return (short) this.f_128874_;
    }

    @Override
    public byte m_7063_()
    {
        return (byte) this.f_128874_;
    }

    @Override
    public double m_7061_()
    {
        return (double) this.f_128874_;
    }

    @Override
    public float m_7057_()
    {
        return (float) this.f_128874_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_128874_;
    }
}
