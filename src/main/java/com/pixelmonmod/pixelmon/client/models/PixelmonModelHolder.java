/*
 * Loads a model in the background through ResourceLoader and hands out ResourceLoader.DUMMY until
 * the load finishes.
 */
package com.pixelmonmod.pixelmon.client.models;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import net.minecraft.client.model.Model;

public class PixelmonModelHolder<M extends Model> extends ModelHolder<M> {
    private PixelmonSmdFactory factory;
    private Future<M> future;

    public PixelmonModelHolder(PixelmonSmdFactory factory) {
        this.factory = factory;
    }

    @Override
    public M getModel() {
        if (this.model != null)
            return model;

        // Only one task is queued while a load is pending.
        if (future == null)
            future = ResourceLoader.addTask(this::loadModel);

        if (future.isDone()) {
            try {
                model = future.get();
                loadedHolders.add(this);
            } catch (InterruptedException | ExecutionException e) {
                // After a failure model stays null and future is cleared, so the next call queues
                // a new load.
                e.printStackTrace();
            }
            future = null;
            return model;
        }
        return (M) ResourceLoader.DUMMY;
    }

    @Override
    protected M loadModel() {
        if (factory != null)
            return (M) factory.createModel();
        return null;
    }

    @Override
    public void clear() {
        super.clear();
        // Clearing future lets the next getModel start a fresh load.
        future = null;
    }
}
