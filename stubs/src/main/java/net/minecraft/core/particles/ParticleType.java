// Stand-in for Minecraft's ParticleType: plain (a registered kind of particle).
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;

public abstract class ParticleType<T extends ParticleOptions>
{
    private final boolean f_123737_;
    private final ParticleOptions.Deserializer<T> f_123738_;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer)
    {
        this.f_123737_ = overrideLimiter;
        this.f_123738_ = deserializer;
    }

    public boolean m_123742_()
    {
        return this.f_123737_;
    }

    public ParticleOptions.Deserializer<T> m_123743_()
    {
        return this.f_123738_;
    }

    public abstract Codec<T> m_7652_();
}
