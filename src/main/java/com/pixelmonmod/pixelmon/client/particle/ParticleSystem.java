package com.pixelmonmod.pixelmon.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.Level;

/**
 * A burst of particles played at a position; args are the system's own values (sizes, colours).
 */
public abstract class ParticleSystem {
    /**
     * Each system reads args by position, so their number and meaning belong to the system, not to
     * the caller.
     */
    public abstract void execute(Minecraft mc, Level world, double x, double y, double z, float scale, boolean shiny, double... args);

    /**
     * Systems drawn during level rendering get the frame's pose and buffers; by default they play
     * like any other burst.
     */
    public void execute(PoseStack matrix, MultiBufferSource buffer, Minecraft mc, Level world, double x, double y, double z, float scale, boolean shiny, double... args) {
        this.execute(mc, world, x, y, z, scale, shiny, args);
    }
}
