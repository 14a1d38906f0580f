/*
 * A Holder that wraps a value directly, with no registry entry behind it. m_203439_ always returns
 * the value on the right side, m_203376_ reports DIRECT, and m_203334_ returns the value. Of the
 * boolean queries, only m_203633_ and m_203401_ return true; the location, key, predicate and tag
 * checks all return false, and the tag stream is empty.
 */
package com.pixelmonmod.pixelmon.api.dummy;

import com.mojang.datafixers.util.Either;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record DummyHolder<T>(T value, ResourceKey<? extends Registry<T>> key) implements Holder<T> {

    @Override
    public boolean m_203633_() {
        return true;
    }

    @Override
    public boolean m_203373_(ResourceLocation p_204029_) {
        return false;
    }

    @Override
    public boolean m_203565_(ResourceKey<T> p_205778_) {
        return false;
    }

    @Override
    public boolean m_203425_(Predicate<ResourceKey<T>> p_203427_) {
        return false;
    }

    @Override
    public boolean m_203656_(TagKey<T> p_203657_) {
        return false;
    }

    @Override
    public Stream<TagKey<T>> m_203616_() {
        return Stream.of();
    }

    @Override
    public Either<ResourceKey<T>, T> m_203439_() {
        return Either.right(this.value);
    }

    /**
     * Builds a fresh "pixelmon:dummy" key in the given registry on each call, even though
     * m_203565_ matches no key.
     */
    @Override
    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.of(ResourceKey.m_135785_(this.key, ResourceLocationHelper.of("pixelmon", "dummy")));
    }

    @Override
    public Kind m_203376_() {
        return Kind.DIRECT;
    }

    @Override
    public boolean m_203401_(HolderOwner<T> p_205724_) {
        // Accepts any owner, so owner checks pass for any registry.
        return true;
    }

    @Override
    public T m_203334_() {
        return this.value;
    }
}
