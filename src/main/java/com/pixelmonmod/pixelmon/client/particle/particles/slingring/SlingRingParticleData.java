/*
 * Holds the tint, diameter and lifetime of a sling ring particle and moves them between a codec, a
 * network buffer and command text. The codec keeps the tint as one packed int. The buffer path,
 * m_7711_ out and m_6507_ in, carries all four colour channels separately. m_5739_ reads diameter
 * and lifetime before the channels, the reverse of the buffer layout. Every instance reports the
 * SLING_RING particle type through m_6012_.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.slingring;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.ParticleRegistration;

import java.awt.Color;
import java.util.Locale;

import javax.annotation.Nonnull;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;

/**
 * Options for a sling ring particle. The network layout written by m_7711_ must match the read
 * order in m_6507_ exactly.
 */
public class SlingRingParticleData implements ParticleOptions {
    /**
     * The codec stores the tint as a packed int from getRGB. Decoding uses the int constructor,
     * which ignores alpha, so alpha becomes 255.
     */
    public static final Codec<SlingRingParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("tint").forGetter((d) -> d.tint.getRGB()),
            Codec.DOUBLE.fieldOf("diameter").forGetter((d) -> d.diameter),
            Codec.INT.fieldOf("lifetime").forGetter((d) -> d.lifetime))
        .apply(instance, (tint, diameter, lifetime) -> new SlingRingParticleData(tint, diameter, lifetime)));

    /**
     * A codec round trip turns Color(255, 0, 0, 128), whose getRGB is 0x80FF0000, back into
     * Color(255, 0, 0, 255), because the int constructor ignores the top byte. Only the buffer
     * path keeps alpha.
     */
    private Color tint;
    private double diameter;
    private int lifetime;

    public SlingRingParticleData(Color tint, double diameter, int lifetime) {
        this.tint = tint;
        this.diameter = diameter;
        this.lifetime = lifetime;
    }

    /**
     * The packed int is read as 0xRRGGBB, so the alpha is always 255.
     */
    public SlingRingParticleData(int tintRGB, double diameter, int lifetime) {
        // As an example, 0x00C0FF gives red 0, green 192 and blue 255.
        this.tint = new Color(tintRGB);
        this.diameter = diameter;
        this.lifetime = lifetime;
    }

    public Color getTint() {
        return this.tint;
    }

    public double getDiameter() {
        return this.diameter;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    @Nonnull
    @Override
    public ParticleType<SlingRingParticleData> m_6012_() {
        // The raw cast lets the SLING_RING registry entry be returned under this class's generic
        // particle type.
        return (ParticleType) ParticleRegistration.SLING_RING.get();
    }

    /**
     * Writes red, green, blue and alpha as four ints, then the diameter, then the lifetime.
     * Changing this order breaks m_6507_.
     */
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeInt(this.tint.getRed());
        buffer.writeInt(this.tint.getGreen());
        buffer.writeInt(this.tint.getBlue());
        // Alpha is sent here even though the codec path drops it, so a particle sent over the
        // network keeps its transparency.
        buffer.writeInt(this.tint.getAlpha());
        buffer.writeDouble(this.diameter);
        buffer.writeInt(this.lifetime);
    }

    @Nonnull
    @Override
    public String m_5942_() {
        // The result is only the particle type's string form, without the tint, diameter or
        // lifetime.
        return String.format(Locale.ROOT, "%s", this.m_6012_());
    }

    public static final ParticleOptions.Deserializer<SlingRingParticleData> DESERIALIZER = new ParticleOptions.Deserializer<SlingRingParticleData>() {

        @Nonnull
        @Override
        public SlingRingParticleData m_5739_(@Nonnull ParticleType<SlingRingParticleData> particleType, @Nonnull StringReader reader) throws CommandSyntaxException {
            // Expects six space-led values: diameter, lifetime, red, green, blue, alpha. For
            // instance, " 1.5 40 0 192 255 200" gives diameter 1.5, lifetime 40 and colour (0,
            // 192, 255, 200). Malformed text throws CommandSyntaxException.
            reader.expect(' ');
            double diameter = reader.readDouble();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            // Every channel passes through Mth.m_14045_ with bounds 0 and 255 before the Color
            // constructor, which rejects values outside 0..255. The diameter and lifetime are
            // taken as parsed.
            int red = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int green = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int blue = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int alpha = Mth.m_14045_(reader.readInt(), 0, 255);
            Color color = new Color(red, green, blue, alpha);
            return new SlingRingParticleData(color, diameter, lifetime);
        }

        @Override
        public SlingRingParticleData m_6507_(@Nonnull ParticleType<SlingRingParticleData> particleType, FriendlyByteBuf buffer) {
            // This order has to mirror m_7711_: four channel ints, then the 8-byte diameter, then
            // the lifetime. Any change on one side shifts every later read by the wrong byte
            // count.
            int red = Mth.m_14045_(buffer.readInt(), 0, 255);
            int green = Mth.m_14045_(buffer.readInt(), 0, 255);
            int blue = Mth.m_14045_(buffer.readInt(), 0, 255);
            int alpha = Mth.m_14045_(buffer.readInt(), 0, 255);
            Color color = new Color(red, green, blue, alpha);
            double diameter = buffer.readDouble();
            int lifetime = buffer.readInt();
            return new SlingRingParticleData(color, diameter, lifetime);
        }
    };
}
