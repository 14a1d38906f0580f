/*
 * Base for results with nothing to edit: it holds the codec passed by the subclass and returns it
 * from codec(), leaving fill and inputTypes at their defaults.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.Codec;

/**
 * A base interaction result that lacks any vital information.
 */
public abstract class ImmutableInteractionResult implements InteractionResult {

    protected final Codec<? extends InteractionResult> codec;

    protected ImmutableInteractionResult(Codec<? extends InteractionResult> codec) {
        this.codec = codec;
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        return this.codec;
    }
}
