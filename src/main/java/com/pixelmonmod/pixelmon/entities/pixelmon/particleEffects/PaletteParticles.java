/*
 * Fires a ParticleSystems effect at the entity's position in short bursts, using animation
 * variable key 74 as a per-entity counter so one instance can serve many entities. Each
 * constructor sets one of type and system and leaves the other null, and the getters return them
 * as set.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.particleEffects;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.particle.ParticleSystems;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;

public class PaletteParticles extends ParticleEffects {

    private final ParticleType<?> type;
    private final ParticleSystems system;

    public PaletteParticles(ParticleType<?> type) {
        this.type = type;
        this.system = null;
    }

    public PaletteParticles(ParticleSystems system) {
        this.type = null;
        this.system = system;
    }

    @Override
    public void onUpdate(AbstractClientEntity pixelmon) {
        // Animation variable 74 counts ticks; a negative start delays the next burst
        if (!pixelmon.getAnimationVariables().hasInt(74)) {
            // nextInt(30) negated gives a start in [-29, 0], so the first burst comes after 1 to
            // 30 updates.
            pixelmon.getAnimationVariables().setInt(74, RandomHelper.getRandom().nextInt(30) * -1);
        }
        int count = pixelmon.getAnimationVariables().getInt(74);
        pixelmon.getAnimationVariables().setInt(74, ++count);

        // Fires only on the update where the count is exactly 1; counts 2 and 3 pass quietly and 4
        // triggers the reset.
        if (count == 1) {
            if (this.system != null) {
                // execute receives the client instance, the entity's level and position, 1, false,
                // and the form's width, height and width again.
                this.system.getSystem().execute(
                        Minecraft.m_91087_(), pixelmon.m_9236_(), pixelmon.m_20185_(), pixelmon.m_20186_(), pixelmon.m_20189_(), 1, false,
                        pixelmon.getForm().getDimensions().getWidth(), pixelmon.getForm().getDimensions().getHeight(), pixelmon.getForm().getDimensions().getWidth()
                );
            } else if (this.type != null) {

            }
        } else if (count > 3) {
            // Later delays lie in [-9, 0], so after the first burst they recur every 4 to 13
            // updates.
            pixelmon.getAnimationVariables().setInt(74, RandomHelper.getRandom().nextInt(10) * -1);
        }
    }

    public ParticleType<?> getParticleType() {
        return this.type;
    }

    public ParticleSystems getParticleSystem() {
        return this.system;
    }
}
