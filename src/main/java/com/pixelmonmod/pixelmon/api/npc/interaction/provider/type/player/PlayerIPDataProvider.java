/*
 * Returns the string given by the interacting player's m_9239_() method, or null when the context
 * has no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerIPDataProvider extends ImmutableDataProvider<String> {
    /**
     * There are no fields to encode; decoding always makes a fresh provider.
     */
    public static Codec<PlayerIPDataProvider> CODEC = Codec.unit(PlayerIPDataProvider::new);

    protected PlayerIPDataProvider() {
        super(CODEC);
    }

    public static PlayerIPDataProvider of() {
        return new PlayerIPDataProvider();
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // A missing player gives null, not an empty string, so a null check tells "no player"
        // apart from any real value.
        if (player == null) {
            return null;
        }
        return player.m_9239_();
    }
}
