/*
 * Carries a cyclone particle's tint, diameter and lifetime in three forms: a codec with named
 * fields, a network buffer and a space-separated command string. The codec stores the tint as one
 * packed RGB int, m_7711_ writes red, green, blue, alpha, diameter and lifetime in that order, and
 * DESERIALIZER reads both the text and the buffer back into a new instance.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.cyclone;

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

public class CycloneParticleData implements ParticleOptions {

    /**
     * Decoding goes through the int constructor; Color(int) ignores the packed high byte, so a
     * tint from this codec is fully opaque.
     */
    public static final Codec<CycloneParticleData> CODEC = RecordCodecBuilder.create((routeCodec) -> {
        return routeCodec.group(Codec.INT.fieldOf("tint").forGetter((data) -> {
            return data.tint.getRGB();
        }), Codec.DOUBLE.fieldOf("diameter").forGetter((data) -> {
            return data.diameter;
        }), Codec.INT.fieldOf("lifetime").forGetter((data) -> {
            return data.lifetime;
        })).apply(routeCodec, (tint, diameter, lifetime) -> {
            return new CycloneParticleData(tint, diameter, lifetime);
        });
    });

    private Color tint;
    private double diameter;
    private int lifetime;

    public CycloneParticleData(Color tint, double diameter, int lifetime) {
        this.tint = tint;
        this.diameter = diameter;
        this.lifetime = lifetime;
    }

    /**
     * Takes a packed 0xRRGGBB value; any alpha bits are ignored and alpha becomes 255.
     */
    public CycloneParticleData(int tint, double diameter, int lifetime) {
        this.tint = new Color(tint);
        this.diameter = diameter;
        this.lifetime = lifetime;
    }

    public Color getTint() {
        return tint;
    }

    public double getDiameter() {
        return diameter;
    }

    public int getLifetime() {
        return this.lifetime;
    }

    @Nonnull
    @Override
    public ParticleType<CycloneParticleData> m_6012_() {
        // Looks up the registered cyclone type on each call, so the registry entry must exist
        // before this is used.
        return ParticleRegistration.CYCLONE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf packetBuffer) {
        // Write order is red, green, blue, alpha (each an int), diameter, lifetime; m_6507_ reads
        // in exactly this order, so both must change together.
        packetBuffer.writeInt(this.tint.getRed());
        packetBuffer.writeInt(this.tint.getGreen());
        packetBuffer.writeInt(this.tint.getBlue());
        packetBuffer.writeInt(this.tint.getAlpha());
        packetBuffer.writeDouble(this.diameter);
        packetBuffer.writeInt(this.lifetime);
    }

    @Nonnull
    @Override
    public String m_5942_() {
        // Gives only the type's string form; diameter, lifetime and tint are left out.
        return String.format(Locale.ROOT, "%s", this.m_6012_());
    }

    public static final Deserializer<CycloneParticleData> DESERIALIZER = new Deserializer<CycloneParticleData>() {

        @Override
        @Nonnull
        public CycloneParticleData m_5739_(@Nonnull ParticleType<CycloneParticleData> particleTypeIn, @Nonnull StringReader reader) throws CommandSyntaxException {
            // Text order differs from the buffer: diameter, lifetime, then red, green, blue,
            // alpha, each after one space, e.g. " 1.5 60 255 128 0 255" gives diameter 1.5,
            // lifetime 60 and an opaque orange tint.
            reader.expect(' ');
            double diameter = reader.readDouble();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            // Each channel passes through Mth.m_14045_ with bounds 0 and 255 before reaching the
            // Color constructor, which accepts only that range.
            int r = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int g = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int b = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int a = Mth.m_14045_(reader.readInt(), 0, 255);
            Color tint = new Color(r, g, b, a);
            return new CycloneParticleData(tint, diameter, lifetime);
        }

        @Override
        public CycloneParticleData m_6507_(@Nonnull ParticleType<CycloneParticleData> particleTypeIn, FriendlyByteBuf buffer) {
            // Reads the four channel ints in the order m_7711_ wrote them, then diameter and
            // lifetime.
            int r = Mth.m_14045_(buffer.readInt(), 0, 255);
            int g = Mth.m_14045_(buffer.readInt(), 0, 255);
            int b = Mth.m_14045_(buffer.readInt(), 0, 255);
            int a = Mth.m_14045_(buffer.readInt(), 0, 255);
            Color tint = new Color(r, g, b, a);
            double size = buffer.readDouble();
            int lifetime = buffer.readInt();
            return new CycloneParticleData(tint, size, lifetime);
        }

    };

}
