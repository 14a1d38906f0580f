// Stand-in for Minecraft's UniformInt: working (an int drawn evenly from a closed range).
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider
{
    public static final Codec<UniformInt> f_146614_ = RecordCodecBuilder.<UniformInt>create(instance -> instance.group(
        Codec.INT.fieldOf("min_inclusive").forGetter(u -> u.f_146615_),
        Codec.INT.fieldOf("max_inclusive").forGetter(u -> u.f_146616_)
    ).apply(instance, UniformInt::new)).comapFlatMap(u -> u.f_146616_ < u.f_146615_ ? DataResult.error(() -> "Max must be at least min, min_inclusive: " + u.f_146615_ + ", max_inclusive: " + u.f_146616_) : DataResult.success(u), u -> u);
    private final int f_146615_;
    private final int f_146616_;

    private UniformInt(int min, int max)
    {
        this.f_146615_ = min;
        this.f_146616_ = max;
    }

    public static UniformInt m_146622_(int min, int max)
    {
        return new UniformInt(min, max);
    }

    @Override
    public int m_214085_(RandomSource random)
    {
        return Mth.m_216271_(random, this.f_146615_, this.f_146616_);
    }

    @Override
    public int m_142739_()
    {
        return this.f_146615_;
    }

    @Override
    public int m_142737_()
    {
        return this.f_146616_;
    }

    @Override
    public String toString()
    {
        return "[" + this.f_146615_ + "-" + this.f_146616_ + "]";
    }
}
