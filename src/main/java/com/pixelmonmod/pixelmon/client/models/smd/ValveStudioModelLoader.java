/*
 * Builds ValveStudioModels on demand and keeps one per ResourceLocation in a concurrent map until
 * clear empties it, so repeat calls for a location return the same instance.
 */
package com.pixelmonmod.pixelmon.client.models.smd;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * Loads .pqc models, once per location.
 */
public class ValveStudioModelLoader {
    public static final ValveStudioModelLoader INSTANCE = new ValveStudioModelLoader();

    private final Map<ResourceLocation, ValveStudioModel> cache = new ConcurrentHashMap<>();

    public boolean accepts(ResourceLocation resource) {
        // Checks the path only, ignoring case: models/a.PQC is accepted, and models/a.smd is not.
        return resource.m_135815_().toLowerCase(Locale.ROOT).endsWith(".pqc");
    }

    public ValveStudioModel loadModel(@Nullable ModelData modelData, ResourceLocation resource) throws GabeNewellException {
        ValveStudioModel model = this.cache.get(resource);
        if (model == null) {
            // If construction throws GabeNewellException, nothing is cached, so the next call
            // reads the file again.
            model = new ValveStudioModel(resource);
            this.cache.put(resource, model);
        }
        return model;
    }

    public void clear() {
        this.cache.clear();
    }
}
