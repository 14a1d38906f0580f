/*
 * Hands back the item stack list reached through the interacting player's m_150109_() as field
 * f_35974_, or null when no player is in the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * It has no static of() factory, and the constructor is protected, so instances come from the
 * codec, from this package or from a subclass.
 */
public class PlayerInventoryDataProvider extends ImmutableDataProvider<List<ItemStack>> {
    public static Codec<PlayerInventoryDataProvider> CODEC = Codec.unit(PlayerInventoryDataProvider::new);

    protected PlayerInventoryDataProvider() {
        super(CODEC);
    }

    @Override
    public @Nullable List<ItemStack> get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return null;
        }
        // The list is returned as read, with no copy made here.
        return player.m_150109_().f_35974_;
    }
}
