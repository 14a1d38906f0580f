/*
 * Wraps a single value as a direct holder tied to a registry key and answers every key, tag and
 * owner check with a fixed result. The value is returned unwrapped, membership and tag tests are
 * false, owner checks are true, and the reported key is pixelmon:dummy under the given registry.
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

    @Override public boolean m_203633_() {return true;}

    @Override public boolean m_203373_(ResourceLocation pLocation) {return false;}

    @Override public boolean m_203565_(ResourceKey<T> pResourceKey) {return false;}

    @Override public boolean m_203425_(Predicate<ResourceKey<T>> pPredicate) {return false;}

    @Override public boolean m_203656_(TagKey<T> pTag) {return false;}

    @Override public Stream<TagKey<T>> m_203616_() {return Stream.of();}

    /**
     * The Either carries the raw value on its right side, so no key appears here even though
     * m_203543_ reports one.
     */
    @Override public Either<ResourceKey<T>, T> m_203439_() {return Either.right(value);}

    /**
     * Builds a new key on each call: for any value and any registry key it yields that registry
     * with location pixelmon:dummy.
     */
    @Override public Optional<ResourceKey<T>> m_203543_() {return Optional.of(ResourceKey.m_135785_(key, ResourceLocationHelper.of("pixelmon", "dummy")));}

    @Override public Kind m_203376_() {return Kind.DIRECT;}

    @Override public boolean m_203401_(HolderOwner<T> pOwner) {return true;}

    @Override public T m_203334_() {return value;}
}
