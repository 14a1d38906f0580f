/*
 * Keeps one list of particles, which callers fill with addParticle and can read or edit through
 * getParticles. Each drawAtOffset call advances every particle by one tick, drops those that have
 * reached their lifetime, and draws the rest. Drawing is a 1x1 blit of the texture, scaled to the
 * particle's size and tinted in its colour. A particle moves by adding its velocity once per tick,
 * after which its own update callback may change any of its public fields.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Small textured particles drawn over a screen; each moves, runs its own update and is gone after
 * its lifetime.
 */
public class ScreenParticleEngine {
    /**
     * getParticles returns this same list, so changes made through it affect what is drawn and
     * removed.
     */
    private final List<GuiParticle> particles = Lists.newArrayList();

    public void addParticle(GuiParticle particle) {
        this.particles.add(particle);
    }

    public List<GuiParticle> getParticles() {
        return this.particles;
    }

    /**
     * Advances the particles one frame and draws them relative to an offset; width and height
     * move them on from it (the caller's spot inside the area it draws them over).
     */
    public void drawAtOffset(GuiGraphics graphics, @Nullable PoseStack matrix, float offsetX, float offsetY, int width, int height) {
        // Ticking happens inside removeIf, so each draw call also advances time. A particle with
        // maxAge 3 is drawn on calls 1 and 2 and removed on call 3; with maxAge 1 or less it is
        // never drawn.
        this.particles.removeIf(particle -> {
            particle.tick(matrix);
            if (particle.age >= particle.maxAge) {
                return true;
            }
            graphics.m_280168_().m_85836_();
            // The particle's position is relative to the offset moved on by width and height: an
            // offset of (10, 20), width 50, height 40 and a particle at (-5, 0) draws at (55, 60).
            graphics.m_280168_().m_85837_(offsetX + width + particle.x, offsetY + height + particle.y, particle.z);
            // Scaling by the particle's size turns the unit blit below into a quad of width by
            // height.
            graphics.m_280168_().m_85841_(particle.width, particle.height, 1.0F);
            graphics.m_280246_(particle.r, particle.g, particle.b, particle.a);
            // A 1x1 region of a texture declared as 1x1 spans the whole image, drawn as a unit
            // square that the scale stretches.
            graphics.m_280163_(particle.texture, 0, 0, 0.0F, 0.0F, 1, 1, 1, 1);
            // The tint is reset before popping so that the next particle or later drawing is not
            // coloured by this one.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
            graphics.m_280168_().m_85849_();
            return false;
        });
    }

    /**
     * One particle: texture, position and speed, colour, size and lifetime.
     */
    public static class GuiParticle {
        public final ResourceLocation texture;
        public double x;
        public double y;
        public double z;
        public double vx;
        public double vy;
        public double vz;
        public float r;
        public float g;
        public float b;
        public float a;
        public float width;
        public float height;
        /**
         * Starts at 0 and grows by one each tick; the particle is removed once age reaches maxAge.
         */
        public int age = 0;
        public final int maxAge;
        /**
         * Runs after each tick's movement with the particle and the pose stack passed to
         * drawAtOffset, which may be null.
         */
        private final BiConsumer<GuiParticle, PoseStack> update;

        public GuiParticle(ResourceLocation texture, double x, double y, double z, double vx, double vy, double vz, float r, float g, float b, float a, float width, float height, int maxAge, BiConsumer<GuiParticle, PoseStack> update) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.z = z;
            this.vx = vx;
            this.vy = vy;
            this.vz = vz;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            this.width = width;
            this.height = height;
            this.maxAge = maxAge;
            this.update = update;
        }

        public void tick(@Nullable PoseStack matrix) {
            // Age goes up first, then position by velocity, then the callback, so the callback
            // sees the moved position and can override it or change velocity for the next tick.
            this.age++;
            this.x += this.vx;
            this.y += this.vy;
            this.z += this.vz;
            this.update.accept(this, matrix);
        }
    }
}
