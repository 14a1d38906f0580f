/*
 * Gives the interacting player's m_7755_() result as a plain string via getString(), or null when
 * the context has no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerNameDataProvider extends ImmutableDataProvider<String> {
    /**
     * Unit codec: nothing is stored, and decoding always returns a new provider.
     */
    public static Codec<PlayerNameDataProvider> CODEC = Codec.unit(PlayerNameDataProvider::new);

    protected PlayerNameDataProvider() {
        super(CODEC);
    }

    public static PlayerNameDataProvider of() {
        return new PlayerNameDataProvider();
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return null;
        }
        // getString converts the returned object to a plain String before it leaves the provider.
        return player.m_7755_().getString();
    }
}
