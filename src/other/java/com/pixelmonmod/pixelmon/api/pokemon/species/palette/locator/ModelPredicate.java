/*
 * Decides for each entity whether a locator's model applies.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

public interface ModelPredicate {

    /**
     * Encodes a predicate by wrapping its codec in a ModelPredicateType and looking up that type's
     * registry key, which works because the type compares by codec. Decodes by turning the key
     * string back into a type and using its codec.
     */
    Codec<ModelPredicate> CODEC = Codec.STRING.dispatch(modelPredicate -> PixelmonRegistry.modelPredicateTypes.get().getKey(new ModelPredicateType<>(modelPredicate.codec())).toString(), modelPredicate -> PixelmonRegistry.modelPredicateTypes.get().getValue(ResourceLocationHelper.of(modelPredicate)).getCodec());

    boolean shouldUseModel(AbstractClientEntity entity);

    Codec<? extends ModelPredicate> codec();
}
