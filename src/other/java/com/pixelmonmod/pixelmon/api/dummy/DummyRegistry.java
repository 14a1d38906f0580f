/*
 * A Registry that behaves as if it held one entry. Lookups by int, key or location return
 * defaultValue, any object maps to defaultId and to id 0, and the count is 1. The entry, key and
 * holder listings, the tags and the iterator are all empty. Holder references are built with this
 * record as their HolderOwner, and the tag-binding methods do nothing. The lookup view from
 * m_255303_ finds nothing at all.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Lifecycle;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * registryKey is returned by m_123023_ and by the lookup view, defaultId is the only location
 * listed, and defaultValue answers every value lookup.
 */
public record DummyRegistry<T>(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation defaultId, T defaultValue) implements Registry<T>, HolderOwner<T> {

    @Override
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return this.registryKey;
    }

    @Override
    public @Nullable ResourceLocation m_7981_(T p_122981_) {
        // Any object maps to defaultId, including one this registry never produced.
        return this.defaultId;
    }

    @Override
    public Optional<ResourceKey<T>> m_7854_(T p_122979_) {
        return Optional.empty();
    }

    @Override
    public int m_7447_(@Nullable T p_122976_) {
        // Gives id 0 for any object, and m_7942_ returns defaultValue for any int, so 0 maps back
        // to defaultValue.
        return 0;
    }

    @Override
    public @Nullable T m_7942_(int p_122974_) {
        return this.defaultValue;
    }

    @Override
    public int m_13562_() {
        // The count of 1 matches the single id in m_6566_, while m_6579_, m_214010_ and the
        // iterator list nothing.
        return 1;
    }

    @Override
    public @Nullable T m_6246_(@Nullable ResourceKey<T> p_6510_) {
        return this.defaultValue;
    }

    @Override
    public @Nullable T m_7745_(@Nullable ResourceLocation p_122960_) {
        return this.defaultValue;
    }

    @Override
    public Lifecycle m_6228_(T p_122966_) {
        return Lifecycle.experimental();
    }

    @Override
    public Lifecycle m_203658_() {
        return Lifecycle.experimental();
    }

    @Override
    public Set<ResourceLocation> m_6566_() {
        // Set.of rejects a null element, so a null defaultId makes this throw
        // NullPointerException.
        return Set.of(this.defaultId);
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {
        return Set.of();
    }

    @Override
    public Set<ResourceKey<T>> m_214010_() {
        return Set.of();
    }

    @Override
    public Optional<Holder.Reference<T>> m_213642_(RandomSource p_256067_) {
        return Optional.empty();
    }

    @Override
    public boolean m_7804_(ResourceLocation p_122973_) {
        // True for any location, matching m_7745_, which answers every location with defaultValue.
        return true;
    }

    @Override
    public boolean m_142003_(ResourceKey<T> p_258043_) {
        return true;
    }

    @Override
    public Registry<T> m_203521_() {
        return this;
    }

    @Override
    public Holder.Reference<T> m_203693_(T p_206077_) {
        // A new reference owned by this registry is built on each call; nothing is cached.
        return Holder.Reference.m_255375_(this, p_206077_);
    }

    @Override
    public Optional<Holder.Reference<T>> m_203300_(int p_206072_) {
        // Numeric ids never give a reference here, unlike m_7942_, which gives defaultValue for
        // any int.
        return Optional.empty();
    }

    @Override
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> p_206081_) {
        // Any key gets a reference, so this lookup is never empty.
        return Optional.of(Holder.Reference.m_254896_(this, p_206081_));
    }

    @Override
    public Holder<T> m_263177_(T p_263185_) {
        return Holder.Reference.m_255375_(this, p_263185_);
    }

    @Override
    public Stream<Holder.Reference<T>> m_203611_() {
        return Stream.of();
    }

    @Override
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> p_206076_) {
        return Optional.empty();
    }

    @Override
    public HolderSet.Named<T> m_203561_(TagKey<T> p_205430_) {
        // Returns a named holder set for the given tag on each call, even though m_203431_ reports
        // no tag.
        return HolderSet.m_255229_(this, p_205430_);
    }

    @Override
    public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_() {
        return Stream.empty();
    }

    @Override
    public Stream<TagKey<T>> m_203613_() {
        return Stream.empty();
    }

    @Override
    public void m_203635_() {

    }

    @Override
    public void m_203652_(Map<TagKey<T>, List<Holder<T>>> p_206085_) {

    }

    @Override
    public HolderOwner<T> m_255331_() {
        // The record is its own owner, so references created above report this registry as their
        // owner.
        return this;
    }

    @Override
    public HolderLookup.RegistryLookup<T> m_255303_() {
        // The lookup view reports the same registryKey but lists no elements or tags and finds
        // nothing for any key or tag, unlike m_203636_.
        return new HolderLookup.RegistryLookup<T>() {
            @Override
            public ResourceKey<? extends Registry<? extends T>> m_254879_() {
                return DummyRegistry.this.registryKey;
            }

            @Override
            public Lifecycle m_254883_() {
                return Lifecycle.experimental();
            }

            @Override
            public Stream<Holder.Reference<T>> m_214062_() {
                return Stream.empty();
            }

            @Override
            public Stream<HolderSet.Named<T>> m_214063_() {
                return Stream.empty();
            }

            @Override
            public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> p_256367_) {
                return Optional.empty();
            }

            @Override
            public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> p_256329_) {
                return Optional.empty();
            }
        };
    }

    @NotNull
    @Override
    public Iterator<T> iterator() {
        // hasNext is always false, so a for-each over this registry runs zero times, and next
        // returns null instead of throwing.
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public T next() {
                return null;
            }
        };
    }
}
