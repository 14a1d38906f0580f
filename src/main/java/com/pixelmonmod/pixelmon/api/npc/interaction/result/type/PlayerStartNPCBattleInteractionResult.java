/*
 * Starts a battle between the interacting NPC and the player, and takes no parameters. It encodes
 * with a unit codec, so stored data holds no fields and decoding produces a fresh instance. handle
 * does nothing unless both a player and an NPC are in the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResult;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;

public class PlayerStartNPCBattleInteractionResult extends ImmutableInteractionResult {

    /**
     * Codec.unit calls the constructor reference for each decode, so no state is shared between
     * instances.
     */
    public static final Codec<PlayerStartNPCBattleInteractionResult> CODEC = Codec.unit(PlayerStartNPCBattleInteractionResult::new);

    protected PlayerStartNPCBattleInteractionResult() {
        super(CODEC);
    }

    public static PlayerStartNPCBattleInteractionResult of() {
        return new PlayerStartNPCBattleInteractionResult();
    }

    @Override
    public Codec<? extends InteractionResult> codec() {
        // This returns the same codec that was passed to super.
        return PlayerStartNPCBattleInteractionResult.CODEC;
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if(npc == null) return;
        // The battle is started from the NPC with the player as argument.
        npc.battle(player);
    }

}
