/*
 * Pairs a primary resource location with a fallback. On the client it picks between them by
 * checking once whether the primary exists and caching that answer in the instance. Checked
 * instances join a weakly keyed set, so resetAll can clear every cache at once and force a fresh
 * check on the next get. The codecs accept either an object with resource and fallback fields or a
 * plain string that sets both to the same location; the texture variants also pass both through
 * ResourceLocationHelper.ofTexture. write and read carry both locations over a network buffer.
 */
package com.pixelmonmod.pixelmon.api.util;

import com.google.common.collect.MapMaker;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class ResourceWithFallback {

    // store a weak reference to all instances, which will periodically be GC'd
    private static final Set<ResourceWithFallback> INSTANCES =
            Collections.newSetFromMap(new MapMaker().weakKeys().makeMap());

    /**
     * A sentinel whose resource and fallback are the same location; isNone compares against it by
     * value, not identity.
     */
    public static final ResourceWithFallback NONE = from(ResourceLocationHelper.of("pixelmon", "does_not_exist_pls"));

    public static final Codec<ResourceWithFallback> FALLBACK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.f_135803_.fieldOf("fallback").forGetter(o -> o.fallback)
    ).apply(instance, ResourceWithFallback::new));

    public static final Codec<ResourceWithFallback> FALLBACK_TEXTURE_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("resource").forGetter(o -> o.resource),
            ResourceLocation.f_135803_.fieldOf("fallback").forGetter(o -> o.fallback)
    ).apply(instance, (resource, fallback) -> new ResourceWithFallback(resource, fallback).ensureTexture()));

    /**
     * A string decodes to an instance whose fallback equals its resource; encoding always writes
     * the two-field object form through Either::left.
     */
    public static final Codec<ResourceWithFallback> CODEC = Codec.either(FALLBACK_CODEC, Codec.STRING.xmap(
            s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)),
            resource -> resource.getResource().toString()
    )).xmap(
            either -> {
                if (either.left().isPresent()) {
                    return either.left().get();
                }
                else if (either.right().isPresent()) {
                    return either.right().get();
                }

                return null;
            },
            Either::left
    );

    /**
     * Like CODEC, except ensureTexture rewrites both locations after decoding, whichever form was
     * read.
     */
    public static final Codec<ResourceWithFallback> TEXTURE_CODEC = Codec.either(FALLBACK_TEXTURE_CODEC, Codec.STRING.xmap(
            s -> ResourceWithFallback.from(ResourceLocationHelper.of(s)).ensureTexture(),
            resource -> resource.getResource().toString()
    )).xmap(
            either -> {
                if (either.left().isPresent()) {
                    return either.left().get();
                }
                else if (either.right().isPresent()) {
                    return either.right().get();
                }

                return null;
            },
            Either::left
    );

    private ResourceLocation resource;
    private ResourceLocation fallback;

    /**
     * These two flags cache the client existence check; both start false, so the first clientGet
     * performs the lookup.
     */
    private transient boolean checkedBefore = false;
    private transient boolean cacheExists = false;

    public static ResourceWithFallback from(ResourceLocation resource) {
        return new ResourceWithFallback(resource, resource);
    }

    public static ResourceWithFallback from(ResourceLocation resource, ResourceLocation fallback) {
        return new ResourceWithFallback(resource, fallback);
    }

    /**
     * Reset all instances for their next cache check
     */
    public static void resetAll() {
        // Each instance is reset and then removed, so it rejoins the set only when clientGet
        // checks it again.
        Iterator<ResourceWithFallback> iterator = INSTANCES.iterator();
        while (iterator.hasNext()) {
            iterator.next().reset();
            iterator.remove();
        }
    }

    private ResourceWithFallback(ResourceLocation resource, ResourceLocation fallback) {
        this.resource = resource;
        this.fallback = fallback;
    }

    public ResourceLocation get() {
        if (Dist.CLIENT == FMLEnvironment.dist) {
            // clientGet is client-only, so it is only called on the client dist
            return clientGet();
        }

        // Off the client, the primary resource is returned without any existence check.
        return this.resource;
    }

    @OnlyIn(Dist.CLIENT)
    private ResourceLocation clientGet() {
        // The lookup runs once per instance until reset; if the primary is missing, every later
        // call returns the fallback without asking ClientProxy again.
        if (!this.checkedBefore) {
            this.cacheExists = ClientProxy.resourceLocationExists(this.resource);
            this.checkedBefore = true;
            INSTANCES.add(this);
        }

        if (this.cacheExists) {
            return this.resource;
        }

        return this.fallback;
    }

    public ResourceWithFallback ensureTexture() {
        // Changes both locations in place without resetting the flags, so an answer cached before
        // this call still refers to the old resource.
        this.resource = ResourceLocationHelper.ofTexture(this.resource);
        this.fallback = ResourceLocationHelper.ofTexture(this.fallback);

        return this;
    }

    public void reset() {
        this.checkedBefore = false;
        this.cacheExists = false;
    }

    public ResourceLocation getResource() {
        return resource;
    }

    public ResourceLocation getFallback() {
        return fallback;
    }

    /**
     * Build an instance of this object with a different resource
     */
    public ResourceWithFallback usingResource(ResourceLocation resource) {
        // The copy starts with unchecked cache flags, and this instance is left unchanged.
        return new ResourceWithFallback(resource, this.fallback);
    }

    public ResourceWithFallback usingFallback(ResourceLocation fallback) {
        return new ResourceWithFallback(this.resource, fallback);
    }

    /**
     * Runs the existence check if it has not happened yet, then returns true when the primary was
     * found missing.
     */
    public boolean usingFallback() {
        if (this.checkedBefore) {
            return !this.cacheExists;
        }

        this.clientGet();

        return !this.cacheExists;
    }

    public void write(FriendlyByteBuf buffer) {
        // read must consume the locations in this same order: resource first, then fallback.
        buffer.m_130085_(this.resource);
        buffer.m_130085_(this.fallback);
    }

    public static ResourceWithFallback read(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first location read becomes the resource.
        return new ResourceWithFallback(buffer.m_130281_(), buffer.m_130281_());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResourceWithFallback that = (ResourceWithFallback) o;
        // Equality and hashCode ignore the cache flags, so a checked and an unchecked instance
        // with the same two locations are equal.
        return Objects.equals(resource, that.resource) && Objects.equals(fallback, that.fallback);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resource, fallback);
    }

    public boolean isNone() {
        return Objects.equals(this, NONE);
    }

    @Override
    public String toString() {
        return "resource=" + this.resource + ", fallback=" + this.fallback;
    }
}
