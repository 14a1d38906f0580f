// Stand-in for Minecraft's Weight: working (a non-negative weight).
package net.minecraft.util.random;

import com.mojang.serialization.Codec;

public class Weight
{
    public static final Codec<Weight> f_146274_ = Codec.INT.xmap(Weight::m_146282_, Weight::m_146281_);
    private static final Weight ONE = new Weight(1);
    private final int f_146275_;

    private Weight(int value)
    {
        this.f_146275_ = value;
    }

    public static Weight m_146282_(int value)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException("Weight should be >= 0");
        }
        return value == 1 ? ONE : new Weight(value);
    }

    public int m_146281_()
    {
        return this.f_146275_;
    }

    @Override
    public String toString()
    {
        return Integer.toString(this.f_146275_);
    }

    @Override
    public boolean equals(Object other)
    {
        return this == other || other instanceof Weight && this.f_146275_ == ((Weight) other).f_146275_;
    }

    @Override
    public int hashCode()
    {
        return Integer.hashCode(this.f_146275_);
    }
}
