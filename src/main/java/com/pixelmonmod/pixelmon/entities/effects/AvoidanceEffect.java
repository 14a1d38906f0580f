/*
 * Defines a beneficial mob effect with colour 0xEB4034. Its entity-and-amplifier override does
 * nothing, and both boolean overrides return false, so the class adds no behaviour of its own.
 */
package com.pixelmonmod.pixelmon.entities.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class AvoidanceEffect extends MobEffect {
    public AvoidanceEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xEB4034);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {}

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        return false;
    }

    @Override
    public boolean m_8093_() {
        return false;
    }

}
