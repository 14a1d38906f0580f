/*
 * Interaction result with no settings that calls m_6915_ on the interacting player when handled,
 * and does nothing if the context holds no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

import net.minecraft.server.level.ServerPlayer;

public class CloseScreenInteractionResult extends ImmutableInteractionResult {
    /**
     * Codec.unit stores no fields, so encoding writes nothing and decoding any input yields a new
     * instance.
     */
    public static final Codec<CloseScreenInteractionResult> CODEC = Codec.unit(CloseScreenInteractionResult::new);

    protected CloseScreenInteractionResult() {
        super(CODEC);
    }

    public static CloseScreenInteractionResult of() {
        return new CloseScreenInteractionResult();
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        if (player == null) {
            return;
        }

        player.m_6915_();
    }
}
