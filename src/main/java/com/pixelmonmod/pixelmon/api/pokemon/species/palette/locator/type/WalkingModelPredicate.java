/*
 * Decides whether a walking model applies to a client entity. Statues go by their stored
 * animation, and every other entity goes by whether either of two components read from its
 * m_20184_() value is nonzero. The codec carries no fields, so every decoded instance behaves the
 * same as INSTANCE.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

/**
 * A model predicate that is true only when the given pokemon is moving
 * Used for walking models
 *
 */
public class WalkingModelPredicate implements ModelPredicate {

    /**
     * Codec.unit writes nothing and builds a new predicate on decode, so the data needs no fields
     * for this type.
     */
    public static Codec<WalkingModelPredicate> CODEC = Codec.unit(WalkingModelPredicate::new);
    
    public static WalkingModelPredicate INSTANCE = new WalkingModelPredicate();

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity)
    {
        if(entity instanceof StatueEntity)
        {
            StatueEntity statue = (StatueEntity) entity;
            return statue.getAnimation() == AnimationType.WALK;
        }
        // This sums the absolute values: 0.1 and -0.2 give 0.3 and the method returns true. It
        // returns false only when both are exactly zero.
        double deltaMovementLength = Math.abs(entity.m_20184_().m_7096_()) + Math.abs(entity.m_20184_().m_7094_());
        return deltaMovementLength > 0.0D;
    }
}
