package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

/**
 * A model predicate that is true only when the given pokemon is ridden
 * Optionally requires the rider to be flying or swimming to be valid
 * And also optionally requires the pokemon to be in the air a particular number of ticks before the model is used
 * Used for riding models
 *
 */
public class RidingModelPredicate implements ModelPredicate {

    /**
     * flying_or_swimming is required in the data. flying_delay_limit is optional and defaults to
     * 0, but shouldUseModel never reads it.
     */
    public static Codec<RidingModelPredicate> CODEC = (RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.BOOL.fieldOf("flying_or_swimming").forGetter((o -> o.flyingOrSwimming)),
                    Codec.INT.optionalFieldOf("flying_delay_limit", 0).forGetter(o -> o.flyingDelayLimit)
            ).apply(instance, RidingModelPredicate::new)
    ));

    private boolean flyingOrSwimming;
    private int flyingDelayLimit;

    /**
     * Constructor used by the codec, should not be used in code
     */
    protected RidingModelPredicate(boolean flyingOrSwimming, int flyingDelayLimit)
    {
        this.flyingOrSwimming = flyingOrSwimming;
        this.flyingDelayLimit = flyingDelayLimit;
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
            return ((StatueEntity) entity).getAnimation() == AnimationType.RIDE;
        }

        // This is the flying-or-swimming variant. A ridden entity passes only when it is in water,
        // or when it is off the ground and has been airborne for more than 30 ticks, a fixed count
        // that ignores flyingDelayLimit.
        if(flyingOrSwimming && hasPassenger(entity))
        {
            // airborne for more than 30 ticks, or in water
            return (!entity.m_20096_() && entity.getOffGroundTime() > 30) || (entity.m_5842_() || entity.m_6069_());
        }

        // Without the flying-or-swimming flag, having a rider is enough.
        return hasPassenger(entity);
    }

    /**
     * A statue counts as ridden even with no controlling passenger, though statues have already
     * returned earlier in shouldUseModel.
     */
    private boolean hasPassenger(AbstractClientEntity entity)
    {
        return entity.m_6688_() != null || entity instanceof StatueEntity;
    }
}
