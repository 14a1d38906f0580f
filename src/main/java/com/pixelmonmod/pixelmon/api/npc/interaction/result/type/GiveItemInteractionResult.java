/*
 * Gives each stored item stack to the player in the interaction context and drops whatever does
 * not fit in the inventory. It has no input types, so fill returns the same instance. The stacks
 * come only from of or from the "items" codec field.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * An interaction result giving the desired items to the player
 */
public class GiveItemInteractionResult extends ImmutableInteractionResult {
    public static final Codec<GiveItemInteractionResult> CODEC = RecordCodecBuilder.create(
        (instance) -> instance.group(
            ItemStack.f_41582_.listOf()
                .fieldOf("items")
                .forGetter((o) -> o.items)
        ).apply(instance, GiveItemInteractionResult::new));

    protected final List<ItemStack> items;

    protected GiveItemInteractionResult(List<ItemStack> items) {
        super(CODEC);
        // The list is kept exactly as passed; when it is built by the varargs of, it is a List.of
        // and cannot be changed.
        this.items = items;
    }

    public static GiveItemInteractionResult of(ItemStack... items) {
        return new GiveItemInteractionResult(List.of(items));
    }

    public static GiveItemInteractionResult of(List<ItemStack> items) {
        return new GiveItemInteractionResult(items);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) return;
        for (ItemStack item : this.items) {
            // Handing over a copy leaves the stored stacks unchanged, so the same result gives the
            // same items on every interaction.
            ItemStack copy = item.m_41777_();
            // A stack is passed to m_36176_ only when the inventory insert reports failure and the
            // copy still holds items.
            if (!player.m_150109_().m_36054_(copy) && !copy.m_41619_()) {
                player.m_36176_(copy, false);
            }
        }
    }

    @Override
    public boolean canExecute(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // Only checks for one free slot; several items may not all fit. Returns false if the context
        // has no player.
        return player != null && player.m_150109_().m_36062_() != -1;
    }
}
