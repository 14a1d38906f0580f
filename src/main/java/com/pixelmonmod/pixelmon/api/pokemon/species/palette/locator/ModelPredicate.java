/*
 * Decides per client entity whether a locator's models apply. CODEC dispatches on the registered
 * ModelPredicateType: encoding wraps the predicate's own codec() and decoding uses the codec of
 * the type it reads.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface ModelPredicate {

    Codec<ModelPredicate> CODEC = PixelmonRegistry.getModelPredicateTypes().getCodec().dispatch(
            modelPredicate -> new ModelPredicateType<>(modelPredicate.codec()), ModelPredicateType::codec
    );

    Codec<? extends ModelPredicate> codec();

    boolean shouldUseModel(AbstractClientEntity pixelmon);

}
