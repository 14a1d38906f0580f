/*
 * Implements a registry with no stored entries that answers as if every id and key were present.
 * Lookups by id, key or location return defaultValue, any value reports defaultId, and both
 * contains checks return true. Enumerations, tags and random picks are empty, so iteration yields
 * nothing while the key set holds only defaultId. The registry is its own holder owner, and the
 * references it creates name it as their owner. DummyClientPacketListener uses one for DamageType
 * lookups so that damage code gets a value instead of a miss.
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

public record DummyRegistry<T>(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation defaultId, T defaultValue) implements Registry<T>, HolderOwner<T> {

    public ResourceKey<? extends Registry<T>> m_123023_() {return registryKey;}

    /**
     * Gives the same id for any value, including values never registered.
     */
    @Nullable @Override public ResourceLocation m_7981_(T pValue) {return defaultId;}

    /**
     * Stays empty even though m_7981_ returns an id, so the key-based and id-based answers for a
     * value differ.
     */
    @Override public Optional<ResourceKey<T>> m_7854_(T pValue) {return Optional.empty();}

    /**
     * Every value maps to id 0, and every id maps back to defaultValue; for example, m_7942_(42)
     * returns defaultValue.
     */
    @Override public int m_7447_(@Nullable T pValue) {return 0;}

    @Nullable @Override public T m_7942_(int pId) {return defaultValue;}

    /**
     * Reports a size of 1, while iteration and the entry sets are empty.
     */
    @Override public int m_13562_() {return 1;}

    @Nullable @Override public T m_6246_(@Nullable ResourceKey<T> pName) {return defaultValue;}

    @Nullable @Override public T m_7745_(@Nullable ResourceLocation pName) {return defaultValue;}

    @Override public Lifecycle m_6228_(T pEntry) {return Lifecycle.experimental();}

    @Override public Lifecycle m_203658_() {return Lifecycle.experimental();}

    @Override public Set<ResourceLocation> m_6566_() {return Set.of(defaultId);}

    @Override public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() {return Set.of();}

    @Override public Set<ResourceKey<T>> m_214010_() {return Set.of();}

    @Override public Optional<Holder.Reference<T>> m_213642_(RandomSource pRandom) {return Optional.empty();}

    /**
     * Both contains checks answer true for any location or key, matching lookups that never miss.
     */
    @Override public boolean m_7804_(ResourceLocation pRegistryId) {return true;}

    @Override public boolean m_142003_(ResourceKey<T> pRegistryKey) {return true;}

    @Override public Registry<T> m_203521_() {return this;}

    /**
     * Wraps the value in a new Holder.Reference owned by this registry on each call; m_263177_
     * does the same.
     */
    @Override public Holder.Reference<T> m_203693_(T pValue) {return Holder.Reference.m_255375_(this, pValue);}

    @Override public Optional<Holder.Reference<T>> m_203300_(int pId) {return Optional.empty();}

    /**
     * Always present: gives a new reference for the requested key, owned by this registry, without
     * binding defaultValue to it here.
     */
    @Override public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> pKey) {
        return Optional.of(Holder.Reference.m_254896_(this, pKey));
    }

    @Override public Holder<T> m_263177_(T pObject) {return Holder.Reference.m_255375_(this, pObject);}

    @Override public Stream<Holder.Reference<T>> m_203611_() {return Stream.of();}

    @Override public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> pName) {return Optional.empty();}

    /**
     * Creates a named holder set for the tag on demand, while m_203431_ reports that no such tag
     * exists.
     */
    @Override public HolderSet.Named<T> m_203561_(TagKey<T> pName) {return HolderSet.m_255229_(this, pName);}

    @Override public Stream<Pair<TagKey<T>, HolderSet.Named<T>>> m_203612_() {return Stream.empty();}

    @Override public Stream<TagKey<T>> m_203613_() {return Stream.empty();}

    /**
     * Tag reset and tag binding both do nothing, so tag data passed in is dropped.
     */
    @Override public void m_203635_() {}

    @Override public void m_203652_(Map<TagKey<T>, List<Holder<T>>> pTagEntries) {}

    /**
     * Returns this registry, the same owner given to the references built above.
     */
    @Override public HolderOwner<T> m_255331_() {return this;}

    /**
     * The lookup view is stricter than the registry: it reports the same registry key but finds no
     * elements or tags. For example, a key lookup here returns empty, while m_203636_ returns a
     * reference for the same key.
     */
    @Override public HolderLookup.RegistryLookup<T> m_255303_() {
        return new HolderLookup.RegistryLookup<>() {
            @Override public ResourceKey<? extends Registry<? extends T>> m_254879_() {return registryKey;}

            @Override public Lifecycle m_254883_() {return Lifecycle.experimental();}

            @Override public Stream<Holder.Reference<T>> m_214062_() {return Stream.empty();}

            @Override public Stream<HolderSet.Named<T>> m_214063_() {return Stream.empty();}

            @Override public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> pResourceKey) {return Optional.empty();}

            @Override public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> pTagKey) {return Optional.empty();}
        };
    }

    /**
     * Has no elements: hasNext is false from the start, so for-each loops over the registry do
     * nothing.
     */
    @NotNull @Override public Iterator<T> iterator() {
        return new Iterator<>() {
            @Override public boolean hasNext() {
                return false;
            }

            @Override public T next() {
                return null;
            }
        };
    }
}
