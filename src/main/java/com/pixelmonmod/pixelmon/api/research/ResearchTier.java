/*
 * Holds a research tier's display name and its main and accent colors, with defaults shared by the
 * codec and none(). Buffer transfer reuses CODEC, so the network form and the data form are the
 * same.
 */
package com.pixelmonmod.pixelmon.api.research;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.awt.Color;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ExtraCodecs;

/**
 * The tier of a research task
 */
public record ResearchTier(Component name, Color mainColor, Color accentColor) {

    private static final Component DEFAULT_NAME = Component.m_237115_("gui.research.tier.none");

    private static final Color DEFAULT_ACCENT_COLOR = new Color(255, 212, 163, 255);

    /**
     * Each field is optional. A missing name uses the gui.research.tier.none translation, a
     * missing main color is white, and a missing accent color is DEFAULT_ACCENT_COLOR.
     */
    public static final Codec<ResearchTier> CODEC = RecordCodecBuilder.create(inst -> inst.group(ExtraCodecs.f_252442_.optionalFieldOf("name", DEFAULT_NAME).forGetter(ResearchTier::name),
            PixelmonCodecs.COLOR_CODEC.optionalFieldOf("main_color", Color.WHITE).forGetter(ResearchTier::mainColor),
            PixelmonCodecs.COLOR_CODEC.optionalFieldOf("accent_color", DEFAULT_ACCENT_COLOR).forGetter(ResearchTier::accentColor))
    .apply(inst, ResearchTier::new));

    public void write(FriendlyByteBuf buffer) {
        buffer.m_272073_(CODEC, this);
    }

    public static ResearchTier read(FriendlyByteBuf buffer) {
        return buffer.m_271872_(CODEC);
    }

    /**
     * Gives the same values the codec falls back to when all fields are absent.
     */
    public static ResearchTier none() {
        return new ResearchTier(DEFAULT_NAME, Color.WHITE, DEFAULT_ACCENT_COLOR);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields start null and build does not fill in defaults, so unset values reach the record as
     * null.
     */
    public static class Builder {

        private Component name;
        private Color mainColor;
        private Color accentColor;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder colors(Color mainColor, Color accentColor) {
            this.mainColor = mainColor;
            this.accentColor = accentColor;
            return this;
        }

        public ResearchTier build() {
            return new ResearchTier(name, mainColor, accentColor);
        }
    }
}
