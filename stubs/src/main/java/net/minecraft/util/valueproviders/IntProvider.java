// Stand-in for Minecraft's IntProvider: working (an int drawn from a rule: constant or uniform).
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.util.RandomSource;

public abstract class IntProvider
{
    /**
     * Reads only a bare int or a UniformInt object without a type key; Minecraft's codec
     * dispatches by type over every registered int provider kind.
     */
    public static final Codec<IntProvider> f_146531_ = Codec.either(Codec.INT, UniformInt.f_146614_).xmap(
        either -> either.map(ConstantInt::m_146483_, u -> u),
        provider -> provider instanceof ConstantInt ? Either.left(((ConstantInt) provider).m_146486_()) : Either.right((UniformInt) provider));
    public static final Codec<IntProvider> CODEC = f_146531_;
    public static final Codec<IntProvider> f_146532_ = m_146545_(0, Integer.MAX_VALUE);
    public static final Codec<IntProvider> f_146533_ = m_146545_(1, Integer.MAX_VALUE);

    public static Codec<IntProvider> m_146545_(int min, int max)
    {
        return f_146531_.flatXmap(p -> m_146540_(p, min, max), p -> m_146540_(p, min, max));
    }

    private static DataResult<IntProvider> m_146540_(IntProvider provider, int min, int max)
    {
        if (provider.m_142739_() < min)
        {
            return DataResult.error(() -> "Value provider too low: " + min + " [" + provider.m_142739_() + "-" + provider.m_142737_() + "]");
        }
        return provider.m_142737_() > max ? DataResult.error(() -> "Value provider too high: " + max + " [" + provider.m_142739_() + "-" + provider.m_142737_() + "]") : DataResult.success(provider);
    }

    public abstract int m_214085_(RandomSource random);

    public int sample(RandomSource random)
    {
        return this.m_214085_(random);
    }

    public abstract int m_142739_();

    public abstract int m_142737_();
}
