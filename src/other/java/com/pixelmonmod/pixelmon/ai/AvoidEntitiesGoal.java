/*
 * Narrows the library AvoidEntityGoal so that, among Pixelmon, only timid ones flee. m_8036_
 * refuses any PixelmonEntity whose aggression is anything other than Aggression.TIMID before the
 * parent's check is consulted. Mobs that are not a PixelmonEntity go straight to the parent check,
 * and all three constructors pass their arguments through unchanged.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

/**
 * Avoid goal that Pixelmon only use when they are timid.
 */
public class AvoidEntitiesGoal<T extends LivingEntity> extends AvoidEntityGoal<T> {

    public AvoidEntitiesGoal(PathfinderMob entityIn, Class<T> avoidClass, float avoidDistance, double farSpeedIn, double nearSpeedIn) {
        super(entityIn, avoidClass, avoidDistance, farSpeedIn, nearSpeedIn);
    }

    public AvoidEntitiesGoal(PathfinderMob creatureIn, Class<T> classToAvoidIn, Predicate<LivingEntity> avoidTargetSelectorIn, float avoidDistanceIn, double farSpeedIn, double nearSpeedIn, Predicate<LivingEntity> predicateIn) {
        super(creatureIn, classToAvoidIn, avoidTargetSelectorIn, avoidDistanceIn, farSpeedIn, nearSpeedIn, predicateIn);
    }

    public AvoidEntitiesGoal(PathfinderMob creatureIn, Class<T> classToAvoidIn, float avoidDistanceIn, double farSpeedIn, double nearSpeedIn, Predicate<LivingEntity> predicateIn) {
        super(creatureIn, classToAvoidIn, avoidDistanceIn, farSpeedIn, nearSpeedIn, predicateIn);
    }

    @Override
    public boolean m_8036_() {
        if (f_25015_ instanceof PixelmonEntity && (((PixelmonEntity) f_25015_).getAggression() != Aggression.TIMID)) {
            // Only timid Pixelmon run away.
            return false;
        }
        // Timid Pixelmon and other mobs must still meet the parent's conditions, so being timid
        // alone does not start fleeing.
        return super.m_8036_();
    }
}
