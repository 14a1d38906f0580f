/*
 * Returns the toString() form of the interacting player's m_20148_() value, or null when no player
 * is in the context.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerUUIDDataProvider extends ImmutableDataProvider<String> {
    /**
     * Unit codec with no configuration, so all instances answer identically for the same context.
     */
    public static Codec<PlayerUUIDDataProvider> CODEC = Codec.unit(PlayerUUIDDataProvider::new);

    protected PlayerUUIDDataProvider() {
        super(CODEC);
    }

    public static PlayerUUIDDataProvider of() {
        return new PlayerUUIDDataProvider();
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return null;
        }
        // The value is converted to a String here, so comparisons against it are text comparisons.
        return player.m_20148_().toString();
    }
}
