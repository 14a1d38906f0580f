/*
 * Marks an entity for the custom model in every case, so a palette that uses it always shows that
 * model.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelPredicate;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;

/**
 * A model predicate which will always use the custom model
 */
public class AlwaysModelPredicate implements ModelPredicate {

    /**
     * Codec.unit encodes no fields and builds a fresh instance on decode, separate from INSTANCE.
     */
    public static Codec<AlwaysModelPredicate> CODEC = Codec.unit(AlwaysModelPredicate::new);
    public static AlwaysModelPredicate INSTANCE = new AlwaysModelPredicate();

    @Override
    public Codec<? extends ModelPredicate> codec() {
        return CODEC;
    }

    @Override
    public boolean shouldUseModel(AbstractClientEntity entity) {
        // The entity is never read, so even a null argument yields true.
        return true;
    }
}
