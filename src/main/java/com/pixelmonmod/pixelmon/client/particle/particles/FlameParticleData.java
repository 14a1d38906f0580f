package com.pixelmonmod.pixelmon.client.particle.particles;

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
 * Particle data (colour and diameter) for the flame particle.
 *
 * Responsible for:
 *  - Creating the override ParticleType method m_6012_()
 *  - Methods for serialising/deserialising the particle data over the network
 *  - Codecs for serialising/deserialising the particle data
 *  - Data storage for the customisable parameters (tint and diameter)
 *
 */
public class FlameParticleData implements ParticleOptions {

    /**
     * Diameter is clamped to 0.05..1.0 here; the tint is kept as given.
     */
    public FlameParticleData(Color tint, double diameter) {
        this.tint = tint;
        this.diameter = constrainDiameterToValidRange(diameter);
    }

    public Color getTint() {
        return this.tint;
    }
    public double getDiameter() {
        return this.diameter;
    }

    @Nonnull
    @Override
    public ParticleType<FlameParticleData> m_6012_() {
        return ParticleRegistration.FLAME_PARTICLE.get();
    }

    // the following methods are called when the particle data needs to be sent over the network
    @Override   // writes the particle data to a packet buffer
    public void m_7711_(FriendlyByteBuf buf) {
        // Field order here (red, green, blue, then diameter) must match the reads in m_6507_.
        buf.writeInt(this.tint.getRed());
        buf.writeInt(this.tint.getGreen());
        buf.writeInt(this.tint.getBlue());
        buf.writeDouble(this.diameter);
    }

    @Nonnull
    @Override   // outputs the particle as a command readable string
    public String m_5942_() {
        // Output follows the type with diameter then red, green, blue, the order m_5739_ reads.
        // Locale.ROOT keeps the decimal point a '.', and %.2f rounds, so 0.125 is written as 0.13.
        return String.format(Locale.ROOT, "%s %.2f %d %d %d",
             this.m_6012_().toString(), this.diameter,
                this.tint.getRed(), this.tint.getGreen(), this.tint.getBlue());
    }

    /**
     * For example 0.0 becomes 0.05 and 2.5 becomes 1.0.
     */
    private static double constrainDiameterToValidRange(double diameter)  {
        final double MIN_DIAMETER = 0.05;
        final double MAX_DIAMETER = 1.0;
        return Mth.m_14008_(diameter, MIN_DIAMETER, MAX_DIAMETER);
    }

    // Codec used to (de)serialise the particle data
    public static final Codec<FlameParticleData> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                            // can't serialise type Color directly, serialise as an RGB int instead
                            Codec.INT.fieldOf("tint").forGetter(d -> d.tint.getRGB()),
                            Codec.DOUBLE.fieldOf("diameter").forGetter(d -> d.diameter)
                    ).apply(instance, FlameParticleData::new)
    );

    /**
     * Used by CODEC, which stores the tint as getRGB(); new Color(int) ignores the top byte, so
     * the result is always opaque.
     */
    private FlameParticleData(int tintRGB, double diameter) {
        this.tint = new Color(tintRGB);
        this.diameter = constrainDiameterToValidRange(diameter);
    }

    private Color tint;
    private double diameter;

    public static final ParticleOptions.Deserializer<FlameParticleData> DESERIALIZER = new ParticleOptions.Deserializer<FlameParticleData>() {

        @Nonnull
        public FlameParticleData m_5739_(@Nonnull ParticleType<FlameParticleData> type, @Nonnull StringReader reader)
                throws CommandSyntaxException {
            // The reader sits just after the type id, so each field is preceded by one space.
            // Colour values are clamped into 0..255 rather than rejected, e.g. 300 becomes 255,
            // since new Color(r, g, b) throws for out-of-range parts.
            reader.expect(' ');
            double diameter = constrainDiameterToValidRange(reader.readDouble());
            final int MIN_COLOUR = 0;
            final int MAX_COLOUR = 255;
            reader.expect(' ');
            int r = Mth.m_14045_(reader.readInt(), MIN_COLOUR, MAX_COLOUR);
            reader.expect(' ');
            int g = Mth.m_14045_(reader.readInt(), MIN_COLOUR, MAX_COLOUR);
            reader.expect(' ');
            int b = Mth.m_14045_(reader.readInt(), MIN_COLOUR, MAX_COLOUR);
            Color tint = new Color(r, g, b);
            return new FlameParticleData(tint, diameter);
        }

        public FlameParticleData m_6507_(@Nonnull ParticleType<FlameParticleData> type, FriendlyByteBuf buf) {
            final int MIN_COLOUR = 0;
            final int MAX_COLOUR = 255;
            // Clamping again here means out-of-range buffer values cannot make new Color(r, g, b)
            // throw.
            int r = Mth.m_14045_(buf.readInt(), MIN_COLOUR, MAX_COLOUR);
            int g = Mth.m_14045_(buf.readInt(), MIN_COLOUR, MAX_COLOUR);
            int b = Mth.m_14045_(buf.readInt(), MIN_COLOUR, MAX_COLOUR);
            Color tint = new Color(r, g, b);
            double diameter = constrainDiameterToValidRange(buf.readDouble());

            return new FlameParticleData(tint, diameter);
        }

    };
}
