/*
 * Checks whether a player, supplied at interaction time by a configurable provider, has at least
 * one Pokémon able to battle in their party. The provider is serialized under "player" and is also
 * exposed as an editable input whose setter swaps the stored provider, so fits reads whichever
 * provider is current.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CanBattleInteractionCondition extends MutableInteractionCondition {

    public static final Codec<CanBattleInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player)
    ).apply(instance, CanBattleInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;



    protected CanBattleInteractionCondition(DataProvider<ServerPlayer> player) {
        super(CODEC, () -> new CanBattleInteractionCondition(player));
        this.player = player;
        // Registers the provider as an input labelled "player"; the lambda writes the chosen
        // provider back into the field that fits reads.
        this.variable(DataProviderInputType.of(ServerPlayer.class, Component.m_237113_("player"), player), o -> this.player = o);
    }

    public static CanBattleInteractionCondition of(DataProvider<ServerPlayer> player) {
        return new CanBattleInteractionCondition(player);
    }



    @Override
    public boolean fits(InteractionContext context) {
        ServerPlayer player = this.player.get(context);
        // A missing player and a missing party storage both count as not fitting rather than
        // throwing, and a party with no able Pokémon fails the final count check.
        if (player == null) return false;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) return false;
        return party.countAblePokemon() > 0;
    }

}
