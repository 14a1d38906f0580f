/*
 * Produces a string from the interacting player by following f_8941_, then m_9290_(), then
 * m_46405_(), and returns null when the context has no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerGameModeDataProvider extends ImmutableDataProvider<String> {
    /**
     * Unit codec with no fields, so every decoded instance behaves the same.
     */
    public static Codec<PlayerGameModeDataProvider> CODEC = Codec.unit(PlayerGameModeDataProvider::new);

    protected PlayerGameModeDataProvider() {
        super(CODEC);
    }

    public static PlayerGameModeDataProvider of() {
        return new PlayerGameModeDataProvider();
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            // This returns null rather than a placeholder string, unlike the "none" from
            // HandUsedDataProvider, so callers must handle null.
            return null;
        }
        return player.f_8941_.m_9290_().m_46405_();
    }
}
