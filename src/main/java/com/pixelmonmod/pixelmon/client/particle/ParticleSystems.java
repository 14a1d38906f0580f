/*
 * Maps each named system to one ParticleSystem object made with the constant, so every lookup of a
 * constant returns that same object.
 */
package com.pixelmonmod.pixelmon.client.particle;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.Level;

/**
 * The particle systems a packet or a palette may name.
 */
public enum ParticleSystems {
    /**
     * Implements only the abstract execute; the pose-and-buffer overload falls back to it.
     */
    ULTRAWORMHOLE(new ParticleSystem() {
        @Override
        public void execute(Minecraft mc, Level world, double x, double y, double z, float scale, boolean shiny, double... args) {
        }
    });

    private final ParticleSystem system;

    ParticleSystems(ParticleSystem system) {
        this.system = system;
    }

    public ParticleSystem getSystem() {
        return this.system;
    }
}
