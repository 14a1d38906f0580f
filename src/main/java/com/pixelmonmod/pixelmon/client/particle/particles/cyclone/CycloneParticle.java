/*
 * Moves a shrinking, reddening particle around a circle. Each tick it saves the previous position,
 * ages, stops at the end of its life, scales its size down, moves, then advances an orbit angle by
 * an amount that grows with age and hands the matching point on the circle on as horizontal
 * motion.
 */
package com.pixelmonmod.pixelmon.client.particle.particles.cyclone;

import java.awt.Color;

import javax.annotation.Nonnull;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.RisingParticle;
import net.minecraft.client.renderer.LightTexture;

public class CycloneParticle extends RisingParticle {

    private static final int BLOCK_LIGHT = 15;
    private static final int SKY_LIGHT = 15;
    private static final int FULL_BRIGHTNESS_VALUE = LightTexture.m_109885_(BLOCK_LIGHT, SKY_LIGHT);

    private final double wu;
    private final double r;
    private final boolean yellow;
    private double mx;
    private double mz;
    private double theta;

    public CycloneParticle(@Nonnull ClientLevel world, double posX, double posY, double posZ, int lifetime, double xVelocity, double yVelocity, double zVelocity, Color tint, double diameter) {
        super(world, posX, posY, posZ, xVelocity, yVelocity, zVelocity);

        // Initialize all particle things
        this.theta = 1D * Math.PI * 2D;
        this.wu = 0.01D;
        this.r = 4D;
        this.yellow = false;

        // Initial horizontal components point along +Z with magnitude 4/6 ≈ 0.67; m_5989_
        // recomputes both before they are passed on.
        this.mx = -(this.r * Math.sin(this.theta)) / 6D;
        this.mz = (this.r * Math.cos(this.theta)) / 6D;

        float[] tintRGB = tint.getRGBComponents(null);

        this.m_107253_(tintRGB[0], tintRGB[1], tintRGB[2]);
        this.m_107250_((float) diameter, (float) diameter);
        this.f_107225_ = lifetime;
        this.f_107230_ = tintRGB[3];
        this.f_107219_ = false;
    }

    @Override
    public boolean shouldCull() {
        return false;
    }

    @Override
    public int m_6355_(float p_225606_1_) {
        return FULL_BRIGHTNESS_VALUE;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    @Override
    public void m_5989_() {
        // Copies the current position fields into the previous ones before any movement this tick.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.f_107224_++;

        // Age is incremented first; once it reaches m_107273_(), m_107274_ is called and the rest
        // of the tick is skipped.
        if (this.f_107224_ >= this.m_107273_()) {
            this.m_107274_();
            return;
        }

        // shrinks over its lifetime

        float size = this.f_107221_ / 45F * (45 - f_107224_);
        // Size is f_107221_ times (45 - age) / 45; at age 15 that is two thirds of it.
        m_107250_(size, size);
        m_6257_(f_107215_, f_107216_, f_107217_);

        // advance the orbit angle, faster as the particle ages
        this.theta = this.theta + ((this.wu * this.f_107224_) / 2);

        // Radius is r / 6 ≈ 0.67; theta gains wu * age / 2 each tick, e.g. 0.05 at age 10, so the
        // orbit speeds up with age.
        this.mx = this.r * Math.cos(this.theta) / 6D;
        this.mz = this.r * Math.sin(this.theta) / 6D;
        this.m_172260_(this.mx, this.f_107216_, this.mz);

        // Red is 0.1 + 2 / age capped at 1, e.g. 1 at age 1 and 0.3 at age 10; age is at least 1
        // here, so no division by zero; green and blue stay 0 unless yellow, which is false.
        m_107253_(Math.min(0.1F + (0.8F / (f_107224_ / 2.5F)), 1F), yellow ? Math.min(0.1F + (0.8F / (f_107224_ / 2.5F)), 1F) : 0, yellow ? Math.min(0.1F + (0.8F / (f_107224_ / 2.5F)), 1F) : 0);
        m_107271_(0.4F);
    }

}
