/*
 * Base for providers without editable inputs: it stores the codec given at construction and keeps
 * the interface defaults, so fill returns this same instance.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider;

import com.mojang.serialization.Codec;

public abstract class ImmutableDataProvider<T> implements DataProvider<T>
{

    protected final Codec<? extends DataProvider<T>> codec;

    protected ImmutableDataProvider(Codec<? extends DataProvider<T>> codec) { this.codec = codec; }

    @Override
    public Codec<? extends DataProvider<T>> codec() { return this.codec; }

}
