// Stand-in for Minecraft's StatType: plain (a kind of statistic with one Stat per value).
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T>
{
    private final String name;
    private final Map<T, Stat<T>> f_12887_ = new IdentityHashMap<>();

    public StatType(String name)
    {
        this.name = name;
    }

    public boolean m_12897_(T value)
    {
        return this.f_12887_.containsKey(value);
    }

    public Stat<T> m_12902_(T value)
    {
        return this.f_12887_.computeIfAbsent(value, v -> new Stat<>(this, v));
    }

    @Override
    public String toString()
    {
        return this.name;
    }
}
