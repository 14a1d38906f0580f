// Stand-in for Minecraft's WeightedRandomList: working (entries picked at random by weight).
package net.minecraft.util.random;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import net.minecraft.util.RandomSource;

public class WeightedRandomList<E extends WeightedEntry>
{
    private final int f_146324_;
    private final ImmutableList<E> f_146325_;

    WeightedRandomList(List<? extends E> items)
    {
        this.f_146325_ = ImmutableList.copyOf(items);
        int total = 0;
        for (E e : items)
        {
            // Summed as an unchecked int here, so a total past Integer.MAX_VALUE wraps around;
            // Minecraft sums in a long and throws IllegalArgumentException instead.
            total += e.m_142631_().m_146281_();
        }
        this.f_146324_ = total;
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> m_146332_()
    {
        return new WeightedRandomList<>(ImmutableList.of());
    }

    @SafeVarargs
    public static <E extends WeightedEntry> WeightedRandomList<E> m_146330_(E... items)
    {
        return new WeightedRandomList<>(Arrays.asList(items));
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> m_146328_(List<E> items)
    {
        return new WeightedRandomList<>(items);
    }

    public boolean m_146337_()
    {
        return this.f_146325_.isEmpty();
    }

    public Optional<E> m_216829_(RandomSource random)
    {
        if (this.f_146324_ == 0)
        {
            return Optional.empty();
        }
        int roll = random.m_188503_(this.f_146324_);
        for (E e : this.f_146325_)
        {
            roll -= e.m_142631_().m_146281_();
            if (roll < 0)
            {
                return Optional.of(e);
            }
        }
        return Optional.empty();
    }

    public List<E> m_146338_()
    {
        return this.f_146325_;
    }
}
