package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

/**
 * A model predicate that is true only when the given pokemon is above the ground a certain number of ticks
 * Can be given a value for how many ticks above the ground it must be before the model is used
 *
 */
public class FlyingModelPredicate implements ModelPredicate {



    /**
     * Constructor used by the codec
     */
    public FlyingModelPredicate(int flyingDelayLimit)
    {
        this.flyingDelayLimit = flyingDelayLimit;
    }

    /**
     * When the JSON omits flying_delay_limit, the limit defaults to 10 ticks. A value of 0 or less
     * makes any non-statue entity pass, since off-ground time is compared with >=.
     */
    public static Codec<FlyingModelPredicate> CODEC = (RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.optionalFieldOf("flying_delay_limit", 10).forGetter(o -> o.flyingDelayLimit)
            ).apply(instance, FlyingModelPredicate::new)
    ));

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    private int flyingDelayLimit;

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity)
    {
        // Statues don't move, so their chosen animation stands in for the flight test.
        if(entity instanceof StatueEntity)
        {
            return ((StatueEntity) entity).getAnimation() == AnimationType.FLY;
        }
        // At the default of 10, the tenth tick off the ground is the first one that passes.
        return entity.getOffGroundTime() >= flyingDelayLimit;
    }
}
