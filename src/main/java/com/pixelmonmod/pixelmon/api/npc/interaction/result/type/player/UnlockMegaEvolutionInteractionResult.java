/*
 * Interaction result with no settings that looks up the interacting player's party storage when
 * handled and calls unlockMega(true) on it; if the context has no player, it returns without
 * touching any storage.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;

public class UnlockMegaEvolutionInteractionResult extends ImmutableInteractionResult {
    /**
     * Encodes no fields, and decoding any input produces a new instance.
     */
    public static final Codec<UnlockMegaEvolutionInteractionResult> CODEC = Codec.unit(UnlockMegaEvolutionInteractionResult::new);

    protected UnlockMegaEvolutionInteractionResult() {
        super(CODEC);
    }

    public static UnlockMegaEvolutionInteractionResult of() {
        return new UnlockMegaEvolutionInteractionResult();
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        if (player == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Only true is ever passed here; the result has no setting that could pass false.
        party.unlockMega(true);
    }
}
