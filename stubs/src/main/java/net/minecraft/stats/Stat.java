// Stand-in for Minecraft's Stat: plain (one statistic: a type and the value it counts).
package net.minecraft.stats;

public class Stat<T>
{
    private final StatType<T> f_12854_;
    private final T f_12855_;

    protected Stat(StatType<T> type, T value)
    {
        this.f_12854_ = type;
        this.f_12855_ = value;
    }

    public StatType<T> m_12859_()
    {
        return this.f_12854_;
    }

    public T m_12867_()
    {
        return this.f_12855_;
    }

    @Override
    public String toString()
    {
        return "Stat{name=" + this.f_12855_ + ", type=" + this.f_12854_ + "}";
    }
}
