package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

/**
 * A model predicate that is true only when the given pokemon has a rider and is swimming
 * Used for swimming models for riding
 *
 */
public class SwimmingModelPredicate implements ModelPredicate {

    /**
     * The codec has no fields, so any entry of this type decodes to a fresh instance.
     */
    public static Codec<SwimmingModelPredicate> CODEC = Codec.unit(SwimmingModelPredicate::new);

    /**
     * Constructor used by the codec, should not be used in code
     */
    protected SwimmingModelPredicate()
    {
    }

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity)
    {
        if(entity instanceof StatueEntity)
        {
            return ((StatueEntity) entity).getAnimation() == AnimationType.SWIM;
        }

        // The entity must have a rider and also satisfy one of the two water checks.
        return hasPassenger(entity) && (entity.m_5842_() || entity.m_6069_());
    }

    private boolean hasPassenger(AbstractClientEntity entity)
    {
        return entity.m_6688_() != null || entity instanceof StatueEntity;
    }
}
