/*
 * Holds the settings of one evolution beam effect (tint, diameter, beam count and lifetime) and
 * converts them to and from three forms. CODEC maps them to named fields and keeps the tint as one
 * packed int. m_7711_ and the DESERIALIZER's m_6507_ carry them over a network buffer, and the
 * DESERIALIZER's m_5739_ parses them from command text. The buffer writer and reader must keep the
 * same field order: colour channels first, then diameter, beams and lifetime.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.beams;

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

public class EvolutionBeamParticleData implements ParticleOptions {
    /**
     * The tint is saved with Color.getRGB and rebuilt with the int constructor, which reads only
     * the low 24 bits and makes an opaque colour; pure red is saved as -65536 (0xFFFF0000) and
     * decoded as red with alpha 255.
     */
    public static final Codec<EvolutionBeamParticleData> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.INT.fieldOf("tint").forGetter(d -> d.tint.getRGB()), Codec.DOUBLE.fieldOf("diameter").forGetter(d -> d.diameter), Codec.INT.fieldOf("beams").forGetter(d -> d.beams), Codec.INT.fieldOf("lifetime").forGetter(d -> d.lifetime)).apply(instance, (tint, diameter, beams, lifetime) -> new EvolutionBeamParticleData(tint.intValue(), diameter.doubleValue(), beams.intValue(), lifetime.intValue())));

    private Color tint;
    private double diameter;
    private int beams;
    private int lifetime;

    public EvolutionBeamParticleData(Color tint, double diameter, int beams, int lifetime) {
        this.tint = tint;
        this.diameter = diameter;
        this.beams = beams;
        this.lifetime = lifetime;
    }

    public EvolutionBeamParticleData(int tintRGB, double diameter, int beams, int lifetime) {
        this.tint = new Color(tintRGB);
        this.diameter = diameter;
        this.beams = beams;
        this.lifetime = lifetime;
    }

    public Color getTint() {
        return tint;
    }

    public double getDiameter() {
        return diameter;
    }

    public int getBeams() {
        return beams;
    }

    public int getLifetime() {
        return lifetime;
    }

    @Nonnull
    public ParticleType<EvolutionBeamParticleData> m_6012_() {
        return ParticleRegistration.EVOLUTION_BEAM.get();
    }

    /**
     * Writes seven values in order: four int colour channels, the diameter as a double, then beams
     * and lifetime. m_6507_ below reads them back in exactly this order, so a change here must be
     * made there too.
     */
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeInt(this.tint.getRed());
        buf.writeInt(this.tint.getGreen());
        buf.writeInt(this.tint.getBlue());
        buf.writeInt(this.tint.getAlpha());
        buf.writeDouble(this.diameter);
        buf.writeInt(this.beams);
        buf.writeInt(this.lifetime);
    }

    @Nonnull
    public String m_5942_() {
        // The text holds the type's string, the diameter to two decimals and the red, green and
        // blue channels. Locale.ROOT keeps the decimal separator a dot whatever the user's locale.
        return String.format(Locale.ROOT, "%s %.2f %d %d %d", this.m_6012_().toString(), this.diameter, this.tint.getRed(), this.tint.getGreen(), this.tint.getBlue());
    }

    public static final ParticleOptions.Deserializer<EvolutionBeamParticleData> DESERIALIZER = new ParticleOptions.Deserializer<EvolutionBeamParticleData>() {
        @Nonnull
        public EvolutionBeamParticleData m_5739_(@Nonnull ParticleType<EvolutionBeamParticleData> type, @Nonnull StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            double diameter = reader.readDouble();
            reader.expect(' ');
            int beams = reader.readInt();
            reader.expect(' ');
            int lifetime = reader.readInt();
            reader.expect(' ');
            // Each colour channel is bounded to 0..255 because the Color constructor rejects
            // values outside that range; an input of 300 becomes 255 and -5 becomes 0.
            int red = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int green = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int blue = Mth.m_14045_(reader.readInt(), 0, 255);
            reader.expect(' ');
            int alpha = Mth.m_14045_(reader.readInt(), 0, 255);

            Color color = new Color(red, green, blue, alpha);

            return new EvolutionBeamParticleData(color, diameter, beams, lifetime);
        }

        public EvolutionBeamParticleData m_6507_(@Nonnull ParticleType<EvolutionBeamParticleData> type, FriendlyByteBuf buf) {
            // Channels are bounded here too, so a buffer holding out-of-range ints still yields a
            // valid Color.
            int red = Mth.m_14045_(buf.readInt(), 0, 255);
            int green = Mth.m_14045_(buf.readInt(), 0, 255);
            int blue = Mth.m_14045_(buf.readInt(), 0, 255);
            int alpha = Mth.m_14045_(buf.readInt(), 0, 255);

            Color color = new Color(red, green, blue, alpha);

            double diameter = buf.readDouble();
            int beams = buf.readInt();
            int lifetime = buf.readInt();

            return new EvolutionBeamParticleData(color, diameter, beams, lifetime);
        }
    };
}
