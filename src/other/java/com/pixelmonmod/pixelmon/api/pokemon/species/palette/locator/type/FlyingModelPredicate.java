/*
 * Shows the custom model for a client entity judged to be flying. Statues posed in the fly
 * animation qualify at once. Other entities qualify once their flying delay counter reaches a
 * limit read from data.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;

/**
 * A model predicate which will use the custom model if the entity is flying
 */
public class FlyingModelPredicate implements ModelPredicate {

    /**
     * Reads and writes one integer field, flying_delay_limit, which becomes the threshold below.
     */
    public static Codec<FlyingModelPredicate> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("flying_delay_limit").forGetter(o -> o.flyingDelayLimit)
    ).apply(instance, FlyingModelPredicate::new));

    private int flyingDelayLimit;

    public FlyingModelPredicate(int flyingDelayLimit) {
        this.flyingDelayLimit = flyingDelayLimit;
    }

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity) {
        // Statues skip the counter check entirely whenever their animation is FLY.
        if (entity instanceof StatueEntity && ((StatueEntity) entity).getAnimation() == AnimationType.FLY) return true;
        // With a limit of 10, a counter of 9 gives false and a counter of 10 gives true. A limit
        // of 0 passes for any non-negative counter.
        return entity.getFlyingDelayCounter() >= flyingDelayLimit;
    }
}
