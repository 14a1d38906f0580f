package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * What a ParticleArcanery does: how it starts, how it moves each tick and how it is drawn.
 */
public abstract class ParticleEffect {
    /**
     * True when render draws the whole particle itself; otherwise the particle draws a textured
     * quad between preRender and postRender.
     */
    public boolean customRenderer() {
        return false;
    }

    /**
     * size is the one passed with the spawn. An effect may use its own size instead, as
     * SmallRising does.
     */
    public void init(ParticleArcanery particle, Level world, double x, double y, double z, double vx, double vy, double vz, float size) {
    }

    /**
     * Called once per tick, and the default does nothing. Effects that age, move or remove their
     * particle do it here, as SmallRising does.
     */
    public void update(ParticleArcanery particle) {
    }

    public void preRender(ParticleArcanery particle, float partialTicks) {
    }

    public void render(PoseStack matrix, ParticleArcanery particle, Tesselator tesselator, float partialTicks) {
    }

    public void postRender(ParticleArcanery particle, float partialTicks) {
    }

    @Nullable
    public abstract ResourceLocation texture();
}
