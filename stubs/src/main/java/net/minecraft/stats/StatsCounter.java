// Stand-in for Minecraft's StatsCounter: working (counts per statistic).
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.player.Player;

public class StatsCounter
{
    protected final Map<Stat<?>, Integer> f_13013_ = new HashMap<>();

    public void m_13023_(Player player, Stat<?> stat, int amount)
    {
        // The sum is plain int addition and can wrap; Minecraft's increment caps the total at
        // Integer.MAX_VALUE.
        this.m_6085_(player, stat, this.m_13015_(stat) + amount);
    }

    public void m_6085_(Player player, Stat<?> stat, int value)
    {
        this.f_13013_.put(stat, value);
    }

    public int m_13015_(Stat<?> stat)
    {
        return this.f_13013_.getOrDefault(stat, 0);
    }
}
