/*
 * Defines a tinted particle drawn at full brightness that jitters randomly while it fades and
 * shrinks to nothing. The constructor applies colour, starting alpha, size and lifetime. Each tick
 * either removes the particle once its age reaches the lifetime, or picks a new random momentum,
 * moves by it, and lowers alpha and size linearly with age.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.slingring;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.awt.Color;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.renderer.LightTexture;

public class SlingRingParticle extends RisingParticle {
    // Brightness Formula
    private static final int BLOCK_LIGHT = 15;
    private static final int SKY_LIGHT = 15;
    /**
     * Both light levels are 15, the maximum, so the particle ignores surrounding light.
     */
    private static final int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);

    public SlingRingParticle(ClientLevel world, double x, double y, double z, int lifetime, double velocityX, double velocityY, double velocityZ, Color tint, double diameter) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);

        // Apply the tint colour, size, lifetime and alpha
        float[] rgb = tint.getRGBComponents(null);
        this.m_107253_(rgb[0], rgb[1], rgb[2]);
        this.m_107250_((float) diameter, (float) diameter);
        this.f_107225_ = lifetime;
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
        // The test reads the age before the increment, so with lifetime 20 the particle survives
        // checks that see ages 0 to 19 and is removed on the next one. The alpha and size below
        // use the incremented age.
        if (f_107224_++ >= f_107225_)
        {
            m_107274_();
        } else {
            // Set the new momentum vectors
            this.f_107215_ = 0.2 * (RandomHelper.getRandom().nextDouble() * 2 - 1);
            this.f_107216_ = 0.2 * (RandomHelper.getRandom().nextDouble() * 2 - 1);
            this.f_107217_ = 0.2 * (RandomHelper.getRandom().nextDouble() * 2 - 1);
            // Apply the value to the actual motion
            m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
            // Set the alpha value
            m_107271_(1.0f - ((float) f_107224_ / m_107273_()));
            // Set the scale value
            float size = 0.75f - ((float) f_107224_ / m_107273_()) * 0.75f;
            m_107250_(size, size);
        }
    }
}
