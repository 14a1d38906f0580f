/*
 * Defines a neutral mob effect with colour 0xC2FFD2. Like the avoidance effect, its
 * entity-and-amplifier override is empty, but here m_19443_ returns true while m_8093_ stays
 * false.
 */
package com.pixelmonmod.pixelmon.entities.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RepelEffect extends MobEffect {
    public RepelEffect() {
        super(MobEffectCategory.NEUTRAL, 0xC2FFD2);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {}

    @Override
    public boolean m_19443_(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean m_8093_() {
        return false;
    }

}
