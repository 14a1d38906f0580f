// Stand-in for Minecraft's SimpleParticleType: plain (a particle type without options).
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions
{
    private static final ParticleOptions.Deserializer<SimpleParticleType> f_123829_ = new ParticleOptions.Deserializer<SimpleParticleType>()
    {
        @Override
        public SimpleParticleType m_5739_(ParticleType<SimpleParticleType> type, StringReader reader)
        {
            return (SimpleParticleType) type;
        }

        @Override
        public SimpleParticleType m_6507_(ParticleType<SimpleParticleType> type, FriendlyByteBuf buffer)
        {
            return (SimpleParticleType) type;
        }
    };
    private final Codec<SimpleParticleType> f_123830_ = Codec.unit(this::m_6012_);

    public SimpleParticleType(boolean overrideLimiter)
    {
        super(overrideLimiter, f_123829_);
    }

    @Override
    public SimpleParticleType m_6012_()
    {
        return this;
    }

    @Override
    public Codec<SimpleParticleType> m_7652_()
    {
        return this.f_123830_;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer)
    {
    }

    @Override
    public String m_5942_()
    {
        // An unregistered type gives "null" here; Minecraft's toString call would throw.
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.m_7981_(this));
    }
}
