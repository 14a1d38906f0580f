// Stand-in for Minecraft's FloatTag: working (an NBT float).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumericTag
{
    public static final TagType<FloatTag> f_128557_ = new TagType<FloatTag>()
    {
        @Override
        public FloatTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(12L);
            return FloatTag.m_128566_(input.readFloat());
        }

        @Override
        public String m_5987_()
        {
            return "FLOAT";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Float";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<FloatTag> TYPE = f_128557_;
    private final float f_128558_;

    protected FloatTag(float value)
    {
        this.f_128558_ = value;
    }

    /**
     * Makes a new instance on every call, whereas Minecraft's valueOf hands back one shared tag
     * for 0.0F.
     */
    public static FloatTag m_128566_(float value)
    {
        return new FloatTag(value);
    }

    public static FloatTag valueOf(float value)
    {
        return m_128566_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeFloat(this.f_128558_);
    }

    @Override
    public int m_263179_()
    {
        return 12;
    }

    @Override
    public byte m_7060_()
    {
        return 5;
    }

    @Override
    public TagType<FloatTag> m_6458_()
    {
        return f_128557_;
    }

    @Override
    public FloatTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        // Minecraft compares the two values with ==, but Float.compare counts NaN as equal to NaN
        // and 0.0F as unequal to -0.0F.
        return this == other || other instanceof FloatTag && Float.compare(this.f_128558_, ((FloatTag) other).f_128558_) == 0;
    }

    @Override
    public int hashCode()
    {
        return Float.floatToIntBits(this.f_128558_);
    }

    @Override
    public long m_7046_()
    {
        return (long) Math.floor(this.f_128558_);
    }

    @Override
    public int m_7047_()
    {
        return (int) Math.floor(this.f_128558_);
    }

    @Override
    public short m_7053_()
    {
        return (short) ((int) Math.floor(this.f_128558_) & 0xFFFF);
    }

    @Override
    public byte m_7063_()
    {
        return (byte) ((int) Math.floor(this.f_128558_) & 0xFF);
    }

    @Override
    public double m_7061_()
    {
        return (double) this.f_128558_;
    }

    @Override
    public float m_7057_()
    {
        return this.f_128558_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_128558_;
    }
}
