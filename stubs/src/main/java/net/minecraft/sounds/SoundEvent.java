// Stand-in for Minecraft's SoundEvent: plain (a sound id; nothing is played on a server).
package net.minecraft.sounds;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public class SoundEvent
{
    public static final Codec<SoundEvent> f_263124_ = RecordCodecBuilder.create(instance -> instance.group(
        ResourceLocation.f_135803_.fieldOf("sound_id").forGetter(SoundEvent::m_11660_),
        Codec.FLOAT.optionalFieldOf("range").forGetter(SoundEvent::m_263215_)
    ).apply(instance, SoundEvent::m_263214_));
    /**
     * In this stub the codec resolves only names already in the sound registry; Minecraft's codec
     * is a registry file codec that also accepts an inline sound definition.
     */
    public static final Codec<Holder<SoundEvent>> f_263130_ = BuiltInRegistries.SOUND_EVENT.m_206110_();
    private static final float DEFAULT_RANGE = 16.0F;
    private final ResourceLocation f_11656_;
    private final float f_215662_;
    private final boolean f_263131_;

    private static SoundEvent m_263214_(ResourceLocation location, Optional<Float> range)
    {
        return range.map(r -> m_262856_(location, r)).orElseGet(() -> m_262824_(location));
    }

    public static SoundEvent m_262824_(ResourceLocation location)
    {
        return new SoundEvent(location, DEFAULT_RANGE, false);
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location)
    {
        return m_262824_(location);
    }

    public static SoundEvent m_262856_(ResourceLocation location, float range)
    {
        return new SoundEvent(location, range, true);
    }

    public static SoundEvent createFixedRangeEvent(ResourceLocation location, float range)
    {
        return m_262856_(location, range);
    }

    private SoundEvent(ResourceLocation location, float range, boolean fixedRange)
    {
        this.f_11656_ = location;
        this.f_215662_ = range;
        this.f_263131_ = fixedRange;
    }

    public ResourceLocation m_11660_()
    {
        return this.f_11656_;
    }

    public ResourceLocation getLocation()
    {
        return this.f_11656_;
    }

    public float m_215668_(float volume)
    {
        if (this.f_263131_)
        {
            return this.f_215662_;
        }
        return volume > 1.0F ? DEFAULT_RANGE * volume : DEFAULT_RANGE;
    }

    private Optional<Float> m_263215_()
    {
        return this.f_263131_ ? Optional.of(this.f_215662_) : Optional.empty();
    }

    public void m_263231_(FriendlyByteBuf buffer)
    {
        buffer.m_130085_(this.f_11656_);
        buffer.m_236835_(this.m_263215_(), FriendlyByteBuf::writeFloat);
    }

    public static SoundEvent m_263227_(FriendlyByteBuf buffer)
    {
        ResourceLocation location = buffer.m_130281_();
        Optional<Float> range = buffer.m_236860_(FriendlyByteBuf::readFloat);
        return m_263214_(location, range);
    }

    @Override
    public String toString()
    {
        return "SoundEvent[" + this.f_11656_ + "]";
    }
}
