// Stand-in for Minecraft's ParticleTypes: plain (the vanilla particle types this code names).
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class ParticleTypes
{
    public static final SimpleParticleType f_123762_ = m_123824_("flame", false);
    public static final SimpleParticleType FLAME = f_123762_;
    public static final SimpleParticleType f_123748_ = m_123824_("happy_villager", false);
    public static final SimpleParticleType HAPPY_VILLAGER = f_123748_;
    public static final SimpleParticleType f_123759_ = m_123824_("explosion", true);
    public static final SimpleParticleType EXPLOSION = f_123759_;
    public static final SimpleParticleType f_123811_ = m_123824_("entity_effect", false);
    public static final SimpleParticleType ENTITY_EFFECT = f_123811_;
    public static final ParticleType<DustParticleOptions> DUST = m_123817_("dust", false, new ParticleOptions.Deserializer<DustParticleOptions>()
    {
        @Override
        public DustParticleOptions m_5739_(ParticleType<DustParticleOptions> type, StringReader reader)
        {
            // Ignores the reader and always gives red dust of scale 1, where Minecraft reads the
            // colour and scale from the command text.
            return new DustParticleOptions(new org.joml.Vector3f(1.0F, 0.0F, 0.0F), 1.0F);
        }

        @Override
        public DustParticleOptions m_6507_(ParticleType<DustParticleOptions> type, FriendlyByteBuf buffer)
        {
            return new DustParticleOptions(new org.joml.Vector3f(buffer.readFloat(), buffer.readFloat(), buffer.readFloat()), buffer.readFloat());
        }
    });
    public static final ParticleType<BlockParticleOption> f_123794_ = m_123817_("block", false, new ParticleOptions.Deserializer<BlockParticleOption>()
    {
        @Override
        public BlockParticleOption m_5739_(ParticleType<BlockParticleOption> type, StringReader reader)
        {
            throw new UnsupportedOperationException("block particles are not read from commands");
        }

        @Override
        public BlockParticleOption m_6507_(ParticleType<BlockParticleOption> type, FriendlyByteBuf buffer)
        {
            throw new UnsupportedOperationException("block particles are not read from the network");
        }
    });
    public static final ParticleType<BlockParticleOption> BLOCK = f_123794_;

    private static SimpleParticleType m_123824_(String name, boolean overrideLimiter)
    {
        return Registry.m_122961_(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(overrideLimiter));
    }

    private static <T extends ParticleOptions> ParticleType<T> m_123817_(String name, boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer)
    {
        return Registry.m_122961_(BuiltInRegistries.PARTICLE_TYPE, name, new ParticleType<T>(overrideLimiter, deserializer)
        {
            @Override
            public Codec<T> m_7652_()
            {
                // A unit codec whose value is null, unlike Minecraft's dust and block types, whose
                // codecs read and write their options.
                return Codec.unit(() -> null);
            }
        });
    }
}
