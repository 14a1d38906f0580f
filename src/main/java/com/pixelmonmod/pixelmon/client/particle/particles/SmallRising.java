/*
 * Configures a particle from the effect's own colour and size and gives it a fixed upward motion;
 * each tick then ages the particle and either ends it with m_107274_, once getAge reaches
 * m_107273_, or steps it upward.
 */
package com.pixelmonmod.pixelmon.client.particle.particles;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.particle.ParticleArcanery;
import com.pixelmonmod.pixelmon.client.particle.ParticleEffect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * A small tinted particle that rises slowly and is gone after a second.
 */
public class SmallRising extends ParticleEffect {
    private static final ResourceLocation TEXTURE = ResourceLocationHelper.of("pixelmon", "textures/particles/small_rising.png");

    private final float r;
    private final float g;
    private final float b;
    private final float size;

    public SmallRising(float r, float g, float b, float size) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.size = size;
    }

    @Override
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
        // The velocity and size arguments are ignored: every particle of one effect gets its
        // colour, its size, full opacity and a motion of 0.02 upward.
        particle.setRGBA(this.r, this.g, this.b, 1.0F);
        particle.setSize(this.size);
        particle.m_107257_(20);
        particle.setMotion(0, 0.02, 0);
    }

    @Override
    public void update(ParticleArcanery particle) {
        // Age goes up before the check, so on the tick the limit is reached the particle ends
        // without moving.
        particle.incrementAge();
        if (particle.getAge() >= particle.m_107273_()) {
            particle.m_107274_();
            return;
        }
        // The previous position is stored before the step: a y of 64.0 becomes the previous y, and
        // the new y is 64.02.
        particle.setPrevPos(particle.getX(), particle.getY(), particle.getZ());
        particle.m_107264_(particle.getX(), particle.getY() + particle.getMotionY(), particle.getZ());
    }

    @Override
    public ResourceLocation texture() {
        return TEXTURE;
    }
}
