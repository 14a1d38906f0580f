/*
 * Does nothing when handled and carries no data. Its codec is a unit codec, so decoding yields a
 * new instance and encoding writes no fields. InteractionResult.from falls back to it when a
 * result type cannot be resolved.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

/**
 * An interaction result that does nothing.
 */
public class EmptyInteractionResult extends ImmutableInteractionResult {
    public static final Codec<EmptyInteractionResult> CODEC = Codec.unit(EmptyInteractionResult::new);

    protected EmptyInteractionResult() {
        super(CODEC);
    }

    public static EmptyInteractionResult of() {
        return new EmptyInteractionResult();
    }

    @Override
    public void handle(InteractionContext context) {
    }
}
