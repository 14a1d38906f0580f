/*
 * Pairs ModelData entries with the ModelPredicate that decides when they apply, read from the
 * "models" and "model_predicate" keys. The list is held as an array and turned back into a fresh
 * list when encoding.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

public class ModelLocator {

    public static final Codec<ModelLocator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ModelData.MODEL_DATA_CODEC.listOf().fieldOf("models").forGetter(o -> Lists.newArrayList(o.models)),
            ModelPredicate.CODEC.fieldOf("model_predicate").forGetter(o -> o.predicate)
    ).apply(instance, ModelLocator::new));

    private ModelData[] models;
    private ModelPredicate predicate;

    public ModelLocator(List<ModelData> models, ModelPredicate predicate) {
        // toArray fills a new array, so later changes to the passed list do not reach this
        // locator.
        this.models = models.toArray(new ModelData[0]);
        this.predicate = predicate;
    }

    public ModelData[] getModels() {
        return models;
    }

    public ModelPredicate getPredicate() {
        return predicate;
    }

    /**
     * Returns true as soon as one entry uses a fallback; an empty models array yields false.
     */
    public boolean usingFallback() {
        for (var modelData : models) {
            if (modelData.usingFallback()) return true;
        }
        return false;
    }


}
