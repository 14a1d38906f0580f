/*
 * Opens the move relearner for the interacting player, but only if an item cost is met. The cost
 * is checked against the stack in the hand named by the context. When checkCost passes, the
 * relearner is built with the NPC, the cost, and accept and close handlers that fire interaction
 * events with the original context. Otherwise the player gets a chat message built from the cost.
 * The cost is stored as an item stack and has no editable variable.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.relearner.RelearnerFactory;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class RelearnerInteractionResult extends ImmutableInteractionResult {

    /**
     * Decoding calls the constructor directly with the decoded stack.
     */
    public static final Codec<RelearnerInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.f_41582_.fieldOf("cost").forGetter(result -> result.cost)
    ).apply(instance, RelearnerInteractionResult::new));

    protected ItemStack cost;

    protected RelearnerInteractionResult(ItemStack cost) {
        super(CODEC);
        this.cost = cost;
    }

    public static RelearnerInteractionResult of(ItemStack cost) {
        return new RelearnerInteractionResult(cost);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Only the player is required. The NPC value is passed to the builder exactly as it was
        // fetched.
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if(player == null) return;

        // The HAND context entry decides which held stack is compared with the cost.
        ItemStack itemInHand = player.m_21120_(context.getNullableContext(ContextKeys.HAND));
        // Check if cost is met
        if(checkCost(itemInHand)) {
            RelearnerFactory.builder()
                    .npc(npc)
                    .acceptHandler((serverPlayer, pokemon, immutableAttack) -> PixelmonInteractionEvents.RELEARNER_ACCEPT.triggerInteraction(context))
                    .closeHandler(serverPlayer -> PixelmonInteractionEvents.RELEARNER_CLOSE.triggerInteraction(context))
                    .cost(cost)
                    .show(player);
        } else {
            // Two values read from the cost stack are passed as arguments to the
            // "pixelmon.npc.relearnercost" translation.
            ChatHandler.sendChat(player, "pixelmon.npc.relearnercost", cost.m_41786_(), cost.m_41613_());
        }
    }

    /**
     * Public, so it can be called outside handle. If m_41619_ is true on the cost, any hand
     * passes. Otherwise m_41656_ must hold for the pair, and the hand's m_41613_ must be at least
     * the cost's (cost 3 with hand 5 passes, hand 2 fails). If the cost's m_41782_ is true, both
     * stacks' m_41783_ values must also be equal.
     */
    public boolean checkCost(ItemStack hand) {
        if(cost.m_41619_()) return true;
        return ItemStack.m_41656_(cost, hand) && hand.m_41613_() >= cost.m_41613_()
                && (!cost.m_41782_() || cost.m_41783_().equals(hand.m_41783_()));
    }
}
