/*
 * Carries a particle's tint, diameter and lifetime in three forms. CODEC packs the tint into one
 * int. m_7711_ writes a network form that the deserializer's m_6507_ reads back. m_5739_ parses a
 * command string. The factory reads the result through the getters to build the particle.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.magic.yellow;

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

public class YellowMagicParticleData implements ParticleOptions {
    /**
     * Maps the fields tint, diameter and lifetime; the tint is encoded as the getRGB() int and
     * decoded through the int constructor below.
     */
    public static final Codec<YellowMagicParticleData> CODEC = RecordCodecBuilder.create((instance) -> instance.group(Codec.INT.fieldOf("tint").forGetter((d) -> d.tint.getRGB()), Codec.DOUBLE.fieldOf("diameter").forGetter((d) -> d.diameter), Codec.INT.fieldOf("lifetime").forGetter((d) -> d.lifetime)).apply(instance, (tintRgb, diameter, lifetime) -> new YellowMagicParticleData(tintRgb, diameter, lifetime)));

    private Color tint;
    private double diameter;
    private int lifetime;

    public YellowMagicParticleData(Color tint, double diameter, int lifetime) {
        this.tint = tint;
        this.diameter = diameter;
        this.lifetime = lifetime;
    }

    public YellowMagicParticleData(int tintRGB, double diameter, int lifetime) {
        // new Color(int) takes the red, green and blue from the bits of tintRGB.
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

    @Override
    @Nonnull
    public ParticleType<YellowMagicParticleData> m_6012_() {
        return ParticleRegistration.YELLOW_MAGIC.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.writeInt(this.tint.getRed());
        buffer.writeInt(this.tint.getGreen());
        buffer.writeInt(this.tint.getBlue());
        buffer.writeInt(this.tint.getAlpha());
        buffer.writeDouble(this.diameter);
        buffer.writeInt(this.lifetime);
    }

    @Override
    @Nonnull
    public String m_5942_() {
        // Formats only the particle type with Locale.ROOT; tint, diameter and lifetime do not
        // appear in the string.
        return String.format(Locale.ROOT, "%s", this.m_6012_());
    }

    public static final Deserializer<YellowMagicParticleData> DESERIALIZER = new Deserializer<YellowMagicParticleData>() {
        @Nonnull
        @Override
        public YellowMagicParticleData m_5739_(@Nonnull ParticleType<YellowMagicParticleData> particleTypeIn, @Nonnull StringReader reader) throws CommandSyntaxException {
            // Argument text is six space-prefixed values: diameter, lifetime, red, green, blue,
            // alpha, e.g. " 0.5 20 255 220 0 255"; a missing space or a non-numeric token throws
            // CommandSyntaxException.
            reader.expect(' ');
            double diameter = reader.readDouble();
            reader.expect(' ');
            int lifetime = reader.readInt();

            reader.expect(' ');
            // Each channel passes through Mth.m_14045_ with 0 and 255 before reaching Color, whose
            // four-int constructor throws IllegalArgumentException for values outside 0..255.
            int r = Mth.m_14045_(reader.readInt(), 0, 255);

            reader.expect(' ');
            int g = Mth.m_14045_(reader.readInt(), 0, 255);

            reader.expect(' ');
            int b = Mth.m_14045_(reader.readInt(), 0, 255);

            reader.expect(' ');
            int a = Mth.m_14045_(reader.readInt(), 0, 255);

            Color color = new Color(r, g, b, a);
            return new YellowMagicParticleData(color, diameter, lifetime);
        }

        @Override
        public YellowMagicParticleData m_6507_(@Nonnull ParticleType<YellowMagicParticleData> particleTypeIn, FriendlyByteBuf buffer) {

            // Channels come first, in the order m_7711_ wrote them, each passed through
            // Mth.m_14045_ with 0 and 255; diameter and lifetime follow.
            int r = Mth.m_14045_(buffer.readInt(), 0, 255);
            int g = Mth.m_14045_(buffer.readInt(), 0, 255);
            int b = Mth.m_14045_(buffer.readInt(), 0, 255);
            int a = Mth.m_14045_(buffer.readInt(), 0, 255);
            Color color = new Color(r, g, b, a);

            double diameter = buffer.readDouble();
            int lifetime = buffer.readInt();

            return new YellowMagicParticleData(color, diameter, lifetime);
        }
    };
}
