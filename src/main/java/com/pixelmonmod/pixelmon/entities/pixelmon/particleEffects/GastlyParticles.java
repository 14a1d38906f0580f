/*
 * Every update spawns two stacks of 20 dust particles, each at its own random point on a flattened
 * ring around the entity, shifted by -0.4 along a direction from f_20883_ and raised 1.2 above
 * m_20186_(). The shiny and normal colours are both built once as static options and picked per
 * update by isShiny().
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.Mth;

import org.joml.Vector3f;

public class GastlyParticles extends ParticleEffects {

    private static final float[] NORMAL = { .4f, .28235295f, .43529412f };
    private static final float[] SHINY = { .30980393f, .36862746f, .5372549f };
    /**
     * Both options use size 1.7 and are shared by every instance and entity.
     */
    private static final ParticleOptions
            NORMAL_PARTICLE = new DustParticleOptions(new Vector3f(NORMAL[0], NORMAL[1], NORMAL[2]), 1.7f),
            SHINY_PARTICLE = new DustParticleOptions(new Vector3f(SHINY[0], SHINY[1], SHINY[2]), 1.7f);

    private static final double DEGREES_TO_RADIANS = Math.PI / 180.0D;

    @Override
    public void onUpdate(AbstractClientEntity pokemon) {
        float radius = 0.6f;
        // Two independent angles and radius factors in [0.5, 1.5) place the two stacks; the ring
        // reaches 0.7*radius in x and 0.5*radius in z, e.g. factor 1.5 gives at most 0.63 and
        // 0.45.
        float sphereNoise1 = this.rand.nextFloat() * (float) Math.PI * 2.0F;
        float sphereNoise2 = this.rand.nextFloat() * (float) Math.PI * 2.0F;
        float radiusNoise1 = this.rand.nextFloat() + 0.5f, radiusNoise2 = this.rand.nextFloat() + 0.5f;
        // With f_20883_ at 90, sin(-90°) times -0.4 gives xLook 0.4 and zLook about 0.
        float xLook = (float) Math.sin(-pokemon.f_20883_ * DEGREES_TO_RADIANS) * -.4f, zLook = (float) Math.cos(pokemon.f_20883_ * DEGREES_TO_RADIANS) * -.4f;
        // y1 falls in [-0.2, 0.64) and y2 in [0, 0.72), so the first stack can sit lower than the
        // second.
        float x1 = Mth.m_14031_(sphereNoise1) * radius * 0.7F * radiusNoise1 + xLook, x2 = Mth.m_14031_(sphereNoise2) * radius * 0.7F * radiusNoise2 + xLook,
                z1 = Mth.m_14089_(sphereNoise1) * radius * 0.5F * radiusNoise1 + zLook, z2 = Mth.m_14089_(sphereNoise2) * radius * 0.5F * radiusNoise2 + zLook,
                y1 = -0.2F + this.rand.nextFloat() * radius * 1.4F, y2 = this.rand.nextFloat() * radius * 1.2F;
        double gravity = -1.3D;
        ParticleOptions particle = pokemon.getPokemon().isShiny() ? SHINY_PARTICLE : NORMAL_PARTICLE;
        // Every particle in a loop gets the same position, so each stack is 20 particles at one
        // spot with -1.3 as the middle velocity argument.
        for (int i = 0; i < 20; i++) pokemon.f_19853_.m_7106_(particle, pokemon.m_20185_() + x1, pokemon.m_20186_() + 1.2F + y1, pokemon.m_20189_() + z1, 0, gravity, 0);
        for (int i = 0; i < 20; i++) pokemon.f_19853_.m_7106_(particle, pokemon.m_20185_() + x2, pokemon.m_20186_() + 1.2F + y2, pokemon.m_20189_() + z2, 0, gravity, 0);
    }

}
