// Stand-in for Minecraft's NumericTag: working (the number NBT values).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag
{
    protected NumericTag()
    {
    }

    public abstract long m_7046_();

    public abstract int m_7047_();

    public abstract short m_7053_();

    public abstract byte m_7063_();

    public abstract double m_7061_();

    public abstract float m_7057_();

    public abstract Number m_8103_();

    public long getAsLong()
    {
        return this.m_7046_();
    }

    public int getAsInt()
    {
        return this.m_7047_();
    }

    public short getAsShort()
    {
        return this.m_7053_();
    }

    public byte getAsByte()
    {
        return this.m_7063_();
    }

    public double getAsDouble()
    {
        return this.m_7061_();
    }

    public float getAsFloat()
    {
        return this.m_7057_();
    }

    public Number getAsNumber()
    {
        return this.m_8103_();
    }

    @Override
    public String toString()
    {
        return this.m_7916_();
    }
}
