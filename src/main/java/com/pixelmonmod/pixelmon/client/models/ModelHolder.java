package com.pixelmonmod.pixelmon.client.models;

import com.google.common.collect.Sets;

import java.util.Set;

import net.minecraft.client.model.Model;

/**
 * Holds a model that is built the first time it is asked for. Loaded holders are remembered so a
 * resource reload can clear them all.
 */
public abstract class ModelHolder<M extends Model> {
    /**
     * Holders are added only when their model is first built. clear() does not remove them from
     * this set.
     */
    public static final Set<ModelHolder<?>> loadedHolders = Sets.newConcurrentHashSet();

    protected M model;

    public M getModel() {
        // After clear(), the next call builds the model again. A loadModel that returns null is
        // retried on every call.
        if (this.model == null) {
            this.model = this.loadModel();
            loadedHolders.add(this);
        }
        return this.model;
    }

    protected abstract M loadModel();

    public void clear() {
        this.model = null;
    }
}
