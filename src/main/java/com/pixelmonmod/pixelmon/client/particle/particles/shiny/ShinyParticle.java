/*
 * Defines a tinted particle drawn at full brightness that fades in and then out over its lifetime.
 * The constructor takes colour, starting alpha, size and lifetime from its arguments. Each tick
 * then raises the age, removes the particle once the age reaches the lifetime, and otherwise sets
 * opacity from a rising-then-falling ramp.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.shiny;

import java.awt.Color;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.renderer.LightTexture;

public class ShinyParticle extends RisingParticle {
    // Brightness Formula
    private static final int BLOCK_LIGHT = 15;
    private static final int SKY_LIGHT = 15;
    /**
     * Both light levels are 15, the maximum, so the packed value lights the particle fully
     * whatever its surroundings; it is computed once and shared by all instances.
     */
    private static final int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);

    public ShinyParticle(ClientLevel world, double x, double y, double z, int lifetime, double velocityX, double velocityY, double velocityZ, Color tint, double diameter) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);

        // Apply the tint colour, size, lifetime and alpha
        float[] rgb = tint.getRGBComponents(null);
        this.m_107253_(rgb[0], rgb[1], rgb[2]);
        this.m_107250_((float)diameter, (float)diameter);
        this.f_107225_ = lifetime;
        // The tint's alpha is only a starting value, because the first tick overwrites it with the
        // fade ramp.
        this.f_107230_ = rgb[3];
        this.f_107219_ = false;
    }

    public boolean shouldCull() {
        // Never cull this particle
        return false;
    }

    @Override
    public int m_6355_(float pPartialTick) {
        return FULL_BRIGHTNESS_VALUE;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        ++this.f_107224_;
        if (this.f_107224_ >= m_107273_()) {
            this.m_107274_();
        }
        else {
            // Fade in during the first half of the lifetime, fade out during the second half
            int m = m_107273_();
            int h = m / 2;
            // Opacity climbs to 1 at age h and falls back after it: with lifetime 20 (h=10), age 5
            // gives 0.5, age 10 gives 1.0 and age 15 gives (10-5)/10=0.5. This branch needs age
            // below lifetime with age at least 1, so lifetime is at least 2 and h at least 1.
            float opacity = (float) (f_107224_ <= h ? f_107224_ : (h - (f_107224_ - h))) / h;
            m_107271_(opacity);
        }
    }
}
