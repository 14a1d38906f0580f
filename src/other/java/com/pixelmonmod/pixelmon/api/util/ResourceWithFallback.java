/*
 * Pairs a resource location with a fallback and, on the client, returns the primary only if it
 * exists, checking once and caching the answer. On a server get returns the primary unchecked.
 * Instances come from the static factories; the one-argument form uses one location for both.
 * ensureTexture rewrites both locations and belongs before the first get, because the cached
 * existence check is never redone.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Use the static builders
 */
public class ResourceWithFallback {
    private ResourceLocation resource;
    private ResourceLocation fallback;
    /**
     * Set once the existence check has run; with cacheExists it memoizes the answer for this
     * instance.
     */
    private boolean checkedBefore = false;
    private boolean cacheExists = false;

    public static ResourceWithFallback from(ResourceLocation resource) {
        return new ResourceWithFallback(resource, resource);
    }

    public static ResourceWithFallback from(ResourceLocation resource, ResourceLocation fallback) {
        return new ResourceWithFallback(resource, fallback);
    }

    private ResourceWithFallback(ResourceLocation resource, ResourceLocation fallback) {
        this.resource = resource;
        this.fallback = fallback;
    }

    public ResourceLocation get() {
        // Branching on the loaded distribution keeps get from reaching the client-only method on a
        // dedicated server.
        if (Dist.CLIENT == FMLEnvironment.dist) {
            return clientGet();
        }
        return resource;
    }

    @OnlyIn(Dist.CLIENT)
    private ResourceLocation clientGet() {
        if (!checkedBefore) {
            cacheExists = ClientProxy.resourceLocationExists(resource);
            checkedBefore = true;
        }
        if(cacheExists) {
            return resource;
        } else {
            return fallback;
        }
    }

    public ResourceWithFallback ensureTexture(){
        this.resource = ResourceLocationHelper.ofTexture(this.resource);
        this.fallback = ResourceLocationHelper.ofTexture(this.fallback);
        return this;
    }

    public ResourceLocation getResource() {
        return resource;
    }

    public ResourceLocation getFallback() {
        return fallback;
    }

    public boolean usingFallback() {
        if(checkedBefore) {
            return !cacheExists;
        } else {
            // Runs the existence check now if get has not yet been called.
            clientGet();
            return !cacheExists;
        }
    }
}
