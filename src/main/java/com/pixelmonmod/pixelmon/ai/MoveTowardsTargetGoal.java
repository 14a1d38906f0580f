/*
 * Makes a mob chase its current target, provided the target lacks the AVOIDANCE effect and the mob
 * is less than 20 blocks away. m_8056_ resets the repath counter, m_8037_ faces the target each
 * tick and repaths every tenth, and m_8041_ calls m_26573_ on the m_21573_() object.
 */
package com.pixelmonmod.pixelmon.ai;

import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

public class MoveTowardsTargetGoal extends Goal {
    private final Mob mob;
    private double speedModifier;
    private int timeToRecalcPath;

    public MoveTowardsTargetGoal(Mob entity, double speedModifier) {
        this.mob = entity;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        // 400 is the squared distance, so the cut-off is 20 blocks; a target exactly 20 away does
        // not start the goal.
        return this.mob.m_5448_() != null &&
                !this.mob.m_5448_().m_21023_(EffectRegistration.AVOIDANCE.get()) &&
                !(this.mob.m_20182_().m_82557_(this.mob.m_5448_().m_20182_()) >= 400.0D) &&
                !this.mob.m_21523_();
    }

    public void m_8056_() {
        this.timeToRecalcPath = 0;
        // Sets the WATER path malus to 0 so that water is not penalised when routes are planned
        // toward the target.
        this.mob.m_21441_(BlockPathTypes.WATER, 0.0F);
    }

    public void m_8041_() {
        this.mob.m_21573_().m_26573_();
    }

    public void m_8037_() {
        if (this.mob != null && this.mob.m_5448_() != null) {
            this.mob.m_21563_().m_24960_(this.mob.m_5448_(), 10.0F, this.mob.m_8132_());
            // The counter starts at 0, so the first tick takes it to -1 and repaths at once. After
            // that it is reset to 10, giving one repath per ten ticks. Speed is the f_22279_
            // attribute value times speedModifier.
            --this.timeToRecalcPath;
            if (this.timeToRecalcPath <= 0) {
                this.timeToRecalcPath = 10;
                this.mob.m_21573_().m_5624_(this.mob.m_5448_(), this.mob.m_21051_(Attributes.f_22279_).m_22135_() * this.speedModifier);
            }
        }
    }
}
