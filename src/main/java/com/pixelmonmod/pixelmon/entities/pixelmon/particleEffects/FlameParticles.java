/*
 * Emits flame, or smoke when m_20069_() is true, at a point offset from the entity by radius along
 * an angle taken from f_20885_ and raised by yOffset, both scaled by getScaleFactor(). A
 * per-instance counter lets this happen only on every fourth update, spawning size*2 particles
 * each time. Flames are white unless the form is megax or the palette is zombie, which get their
 * own RGB colours.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.client.particle.particles.FlameParticleData;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SmokeParticle;
import net.minecraft.core.particles.ParticleTypes;

public class FlameParticles extends ParticleEffects {

    /**
     * radius and yOffset are unscaled; onUpdate multiplies both by the entity's scale factor on
     * each call.
     */
    public float radius;
    public float yOffset;
    /**
     * Counts updates since the last burst and is reset to 0 after each one.
     */
    private byte count = 0;
    private int size = 0;

    public FlameParticles(float r, float y, int s) {
        this.radius = r;
        this.yOffset = y;
        this.size = s;
    }

    /**
     * With np false the result is in [0, sc); with np true a coin flip picks the sign, giving a
     * value in (-sc, sc).
     */
    private double random(double sc, boolean np) {
        if (!np) {
            return Math.random() * sc;
        } else {
            double d = Math.random();
            if (d > 0.5D) {
                return Math.random() * sc;
            } else {
                return -(Math.random() * sc);
            }
        }
    }

    private double random(double sc) { return this.random(sc, true); }

    @Override
    public void onUpdate(AbstractClientEntity pokemon) {
        double x = pokemon.m_20185_();
        double y = pokemon.m_20186_() + this.yOffset * pokemon.getScaleFactor();
        double z = pokemon.m_20189_();

        // Subtracting from 180 turns the angle used for the offset; e.g. f_20885_ 0 gives f 180,
        // so sin adds about 0 to x and cos adds -radius*scale to z.
        float f = 180.0F - pokemon.f_20885_;

        x = x + Math.sin(Math.toRadians(f)) * (double)this.radius * pokemon.getScaleFactor();
        z = z + Math.cos(Math.toRadians(f)) * (double)this.radius * pokemon.getScaleFactor();

        byte countmax = 3;

        // Post-increment compares the old value, so starting from 0 the body runs when count was
        // 3, on the fourth update, then count is reset.
        if (this.count++ == countmax) {

            if (pokemon.m_20069_()) {
                // size 0 makes both loops run zero times, so the division below never sees zero.
                for (int i = 0; i < this.size * 2; i++) {
                    // Smoke velocities are random up to 0.001*size per axis, the middle one never
                    // negative.
                    SmokeParticle particle = (SmokeParticle) net.minecraft.client.Minecraft.m_91087_().f_91061_
                            .m_107370_(ParticleTypes.f_123762_, x, y, z,
                                    this.random(0.001 * this.size),
                                    this.random(0.001 * this.size, false),
                                    this.random(0.001 * this.size));
                    // Thresholds are 0.3 on the m_20185_ axis and 0.1 on the others; a moving
                    // entity has the m_107273_ value divided by size, a still one multiplied by
                    // size then divided by 10, e.g. 20 with size 5 gives 10.
                    boolean movedMuch = Math.abs(pokemon.m_20185_() - pokemon.f_19790_) > 0.3D
                                                    || Math.abs(pokemon.m_20186_() - pokemon.f_19791_) > 0.1D
                                                    || Math.abs(pokemon.m_20189_() - pokemon.f_19792_) > 0.1D;
                    if (movedMuch) {
                        particle.m_107257_(particle.m_107273_() / this.size);
                    } else {
                        particle.m_107257_(particle.m_107273_() * this.size / 10);
                    }
                }
            } else {
                for (int i = 0; i < this.size * 2; i++) {
                    Color color = Color.WHITE;
                    // The colour check runs per particle but yields the same colour for every
                    // particle of a burst.
                    if (pokemon.getPokemon().getForm().isForm("megax")) {
                        color = new Color(0.43F, 0.77F, 0.95F);
                    } else if (pokemon.getPokemon().isPalette("zombie")) {
                        color = new Color(0.63F, 0.26F, 0.64F);
                    }
                    // The second argument is a fresh random value in (-size, size) for each flame.
                    FlameParticleData data = new FlameParticleData(color, this.random((double)this.size));
                    net.minecraft.client.Minecraft.m_91087_().f_91061_.m_107370_(
                            data,
                            x,
                            y,
                            z,
                            0,
                            0,
                            0
                    );
                }
            }
            this.count = 0;
        }
    }
}
