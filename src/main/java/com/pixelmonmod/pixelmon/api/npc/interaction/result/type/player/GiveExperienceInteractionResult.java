/*
 * Interaction result holding a fixed int amount, read and written as "exp", which handle passes to
 * m_6756_ on the interacting player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

import net.minecraft.server.level.ServerPlayer;

public class GiveExperienceInteractionResult extends ImmutableInteractionResult {
    /**
     * Maps an object like {"exp": 50} to an instance with exp 50; a missing or non-integer field
     * makes decoding fail.
     */
    public static final Codec<GiveExperienceInteractionResult> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("exp").forGetter(o -> o.exp))
            .apply(i, GiveExperienceInteractionResult::new));
    protected final int exp;

    protected GiveExperienceInteractionResult(int exp) {
        super(CODEC);
        this.exp = exp;
    }

    public static GiveExperienceInteractionResult of(int exp) {
        return new GiveExperienceInteractionResult(exp);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);

        // Without a player in the context there is no target, so the result is skipped without
        // error.
        if (player == null) {
            return;
        }

        // The amount is passed exactly as decoded, with no check here on its sign or size.
        player.m_6756_(this.exp);
    }
}
