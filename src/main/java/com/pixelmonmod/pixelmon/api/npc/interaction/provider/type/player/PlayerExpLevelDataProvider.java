/*
 * Reads the interacting player's f_36078_ field and returns it as a Number, or returns null when
 * the context has no player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class PlayerExpLevelDataProvider extends ImmutableDataProvider<Number> {
    /**
     * Unit codec: there are no stored fields, and decoding always yields a new provider.
     */
    public static Codec<PlayerExpLevelDataProvider> CODEC = Codec.unit(PlayerExpLevelDataProvider::new);

    protected PlayerExpLevelDataProvider() {
        super(CODEC);
    }

    public static PlayerExpLevelDataProvider of() {
        return new PlayerExpLevelDataProvider();
    }

    @Override
    public @Nullable Number get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return null;
        }
        // The field value is boxed into a Number on return, so callers read it through Number
        // methods.
        return player.f_36078_;
    }
}
