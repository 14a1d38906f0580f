/*
 * Adds a fixed list of item stacks to the interacting player's inventory each time the result is
 * handled, with the codec storing the list under "items".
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
 * Gives the player an item or items to their inventory.
 */
public class GiveItemInteractionResult extends ImmutableInteractionResult {

    public static final Codec<GiveItemInteractionResult> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(ItemStack.f_41582_.listOf().fieldOf("items").forGetter(o -> o.items))
                    .apply(instance, GiveItemInteractionResult::new));

    protected final List<ItemStack> items;

    protected GiveItemInteractionResult(List<ItemStack> items) {
        super(CODEC);
        // The list is kept as passed, not copied; the varargs factory wraps it with List.of, so
        // that instance cannot change afterwards.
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
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }

        for (ItemStack item : this.items) {
            // Handled in list order, each entry is given to m_36054_ as item.m_41777_() rather
            // than as the stored stack itself; with no player in the context nothing is added.
            player.m_150109_().m_36054_(item.m_41777_());
        }
    }

}
