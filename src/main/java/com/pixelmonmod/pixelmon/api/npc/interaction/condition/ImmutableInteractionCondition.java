/*
 * Base for conditions without editable inputs: it only stores the codec that codec() returns, and
 * keeps the default empty input list and the fill that returns this.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition;

import com.mojang.serialization.Codec;

public abstract class ImmutableInteractionCondition implements InteractionCondition {

    protected final Codec<? extends InteractionCondition> codec;

    protected ImmutableInteractionCondition(Codec<? extends InteractionCondition> codec) {
        this.codec = codec;
    }

    @Override
    public Codec<? extends InteractionCondition> codec() {
        return this.codec;
    }
}
