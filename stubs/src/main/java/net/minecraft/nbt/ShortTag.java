// Stand-in for Minecraft's ShortTag: working (an NBT short).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumericTag
{
    public static final TagType<ShortTag> f_129243_ = new TagType<ShortTag>()
    {
        @Override
        public ShortTag m_7300_(DataInput input, int depth, NbtAccounter accounter) throws IOException
        {
            accounter.m_6800_(10L);
            return ShortTag.m_129258_(input.readShort());
        }

        @Override
        public String m_5987_()
        {
            return "SHORT";
        }

        @Override
        public String m_5986_()
        {
            return "TAG_Short";
        }

        @Override
        public boolean m_7064_()
        {
            return true;
        }
    };
    public static final TagType<ShortTag> TYPE = f_129243_;
    private final short f_129244_;

    protected ShortTag(short value)
    {
        this.f_129244_ = value;
    }

    public static ShortTag m_129258_(short value)
    {
        return new ShortTag(value);
    }

    public static ShortTag valueOf(short value)
    {
        return m_129258_(value);
    }

    @Override
    public void m_6434_(DataOutput output) throws IOException
    {
        output.writeShort(this.f_129244_);
    }

    @Override
    public int m_263179_()
    {
        return 10;
    }

    @Override
    public byte m_7060_()
    {
        return 2;
    }

    @Override
    public TagType<ShortTag> m_6458_()
    {
        return f_129243_;
    }

    @Override
    public ShortTag m_6426_()
    {
        return this;
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof ShortTag && this.f_129244_ == ((ShortTag) other).f_129244_;
    }

    @Override
    public int hashCode()
    {
        return this.f_129244_;
    }

    @Override
    public long m_7046_()
    {
        return (long) this.f_129244_;
    }

    @Override
    public int m_7047_()
    {
        return (int) this.f_129244_;
    }

    @Override
    public short m_7053_()
    {
        return this.f_129244_;
    }

    @Override
    public byte m_7063_()
    {
        return (byte) this.f_129244_;
    }

    @Override
    public double m_7061_()
    {
        return (double) this.f_129244_;
    }

    @Override
    public float m_7057_()
    {
        return (float) this.f_129244_;
    }

    @Override
    public Number m_8103_()
    {
        return this.f_129244_;
    }
}
