// Stand-in for Minecraft's DustParticleOptions: plain (a coloured dust particle).
package net.minecraft.core.particles;

import java.util.Locale;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions
{
    protected final Vector3f f_252500_;
    protected final float f_175800_;

    public DustParticleOptions(Vector3f color, float scale)
    {
        this.f_252500_ = color;
        this.f_175800_ = Mth.m_14036_(scale, 0.01F, 4.0F);
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_()
    {
        return ParticleTypes.DUST;
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer)
    {
        buffer.writeFloat(this.f_252500_.x());
        buffer.writeFloat(this.f_252500_.y());
        buffer.writeFloat(this.f_252500_.z());
        buffer.writeFloat(this.f_175800_);
    }

    @Override
    public String m_5942_()
    {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.m_6012_()), this.f_252500_.x(), this.f_252500_.y(), this.f_252500_.z(), this.f_175800_);
    }

    public Vector3f m_252837_()
    {
        return this.f_252500_;
    }

    public float m_175813_()
    {
        return this.f_175800_;
    }
}
