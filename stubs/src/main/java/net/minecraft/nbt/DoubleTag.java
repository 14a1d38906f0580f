// Stand-in for Minecraft's DoubleTag: working (an NBT double).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumericTag
{
    public static final TagType<DoubleTag> f_128491_ = new TagType<DoubleTag>()
    {
        @Override
        public DoubleTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(16L);
            return DoubleTag.m_128500_(input.readDouble());
        }

        @Override
        public String m_5987_()
        {
            return "DOUBLE";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Double";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<DoubleTag> TYPE = f_128491_;
    private final double f_128492_;

    protected DoubleTag(double value)
    {
        this.f_128492_ = value;
    }

    /**
     * Makes a new instance on every call, whereas Minecraft's valueOf hands back one shared tag
     * for 0.0.
     */
    public static DoubleTag m_128500_(double value)
    {
        return new DoubleTag(value);
    }

    public static DoubleTag valueOf(double value)
    {
        return m_128500_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeDouble(this.f_128492_);
    }

    @Override
    public int m_263179_()
    {
        return 16;
    }

    @Override
    public byte m_7060_()
    {
        return 6;
    }

    @Override
    public TagType<DoubleTag> m_6458_()
    {
        return f_128491_;
    }

    @Override
    public DoubleTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        // Minecraft compares the two values with ==, but Double.compare counts NaN as equal to NaN
        // and 0.0 as unequal to -0.0.
        return this == other || other instanceof DoubleTag && Double.compare(this.f_128492_, ((DoubleTag) other).f_128492_) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(this.f_128492_);
    }

    @Override
    public long m_7046_()
    {
        return (long) Math.floor(this.f_128492_);
    }

    @Override
    public int m_7047_()
    {
        return (int) Math.floor(this.f_128492_);
    }

    @Override
    public short m_7053_()
    {
        return (short) ((int) Math.floor(this.f_128492_) & 0xFFFF);
    }

    @Override
    public byte m_7063_()
    {
        return (byte) ((int) Math.floor(this.f_128492_) & 0xFF);
    }

    @Override
    public double m_7061_()
    {
        return this.f_128492_;
    }

    @Override
    public float m_7057_()
    {
        return (float) this.f_128492_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_128492_;
    }
}
