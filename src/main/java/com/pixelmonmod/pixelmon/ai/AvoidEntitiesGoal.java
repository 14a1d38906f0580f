package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.api.pokemon.species.aggression.Aggression;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

/**
 * Flee goal that, for a Pixelmon mob, runs only while it is timid, has no owner and is in no battle; other mobs
 * keep the base behaviour.
 */
public class AvoidEntitiesGoal<T extends LivingEntity> extends AvoidEntityGoal<T> {

    public AvoidEntitiesGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier,
            double sprintSpeedModifier) {
        super(mob, avoidClass, maxDistance, walkSpeedModifier, sprintSpeedModifier);
    }

    public AvoidEntitiesGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate,
            float maxDistance, double walkSpeedModifier, double sprintSpeedModifier,
            Predicate<LivingEntity> predicateOnAvoidEntity) {
        super(mob, avoidClass, avoidPredicate, maxDistance, walkSpeedModifier, sprintSpeedModifier,
                predicateOnAvoidEntity);
    }

    public AvoidEntitiesGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier,
            double sprintSpeedModifier, Predicate<LivingEntity> predicateOnAvoidEntity) {
        super(mob, avoidClass, maxDistance, walkSpeedModifier, sprintSpeedModifier, predicateOnAvoidEntity);
    }

    @Override
    public boolean m_8036_() {
        // Any aggression other than TIMID, having an owner or being in a battle blocks fleeing
        // outright before the base target search runs.
        if (f_25015_ instanceof PixelmonEntity) {
            if (((PixelmonEntity) f_25015_).getAggression() != Aggression.TIMID
                    || ((PixelmonEntity) f_25015_).m_269323_() != null || ((PixelmonEntity) f_25015_).battleController != null) {
                return false;
            }
        }
        return super.m_8036_();
    }

    @Override
    public boolean m_8045_() {
        // Re-checks the start condition every tick so a change of aggression or a new owner stops
        // an ongoing flight.
        return m_8036_() && super.m_8045_();
    }

}
