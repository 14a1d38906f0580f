/*
 * A neutral mob effect, with a fixed colour value, whose per-tick hook does nothing.
 */
package com.pixelmonmod.pixelmon.entities.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RepelEffect extends MobEffect {
    public RepelEffect() {
        super(MobEffectCategory.NEUTRAL, 12779474);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Intentionally does nothing per tick
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns true for every duration and amplifier.
        return true;
    }

    @Override
    public boolean m_8093_() {
        return false;
    }
}
