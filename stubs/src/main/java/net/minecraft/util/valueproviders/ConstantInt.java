// Stand-in for Minecraft's ConstantInt: working (always the same int).
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

public class ConstantInt extends IntProvider
{
    public static final ConstantInt f_146480_ = new ConstantInt(0);
    private final int f_146481_;

    public static ConstantInt m_146483_(int value)
    {
        return value == 0 ? f_146480_ : new ConstantInt(value);
    }

    private ConstantInt(int value)
    {
        this.f_146481_ = value;
    }

    public int m_146486_()
    {
        return this.f_146481_;
    }

    @Override
    public int m_214085_(RandomSource random)
    {
        return this.f_146481_;
    }

    @Override
    public int m_142739_()
    {
        return this.f_146481_;
    }

    @Override
    public int m_142737_()
    {
        return this.f_146481_;
    }

    @Override
    public String toString()
    {
        return Integer.toString(this.f_146481_);
    }
}
