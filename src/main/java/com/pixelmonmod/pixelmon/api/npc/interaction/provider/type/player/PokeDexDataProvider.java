/*
 * Counts caught entries in the interacting player's Pokédex, which is read from the player's party
 * storage. A missing player or party gives 0 rather than null, so those cases never yield null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;

import net.minecraft.server.level.ServerPlayer;

public class PokeDexDataProvider extends ImmutableDataProvider<Number> {
    /**
     * Unit codec with nothing to configure.
     */
    public static final Codec<PokeDexDataProvider> CODEC = Codec.unit(PokeDexDataProvider::new);

    protected PokeDexDataProvider() {
        super(CODEC);
    }

    public static PokeDexDataProvider of() {
        return new PokeDexDataProvider();
    }

    @Override public Number get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            // This returns zero, not null, unlike the other player-backed providers here, so
            // callers cannot tell "no player" from a player who caught nothing.
            return 0;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return 0;
        }
        return party.playerPokedex.countCaught();
    }
}
