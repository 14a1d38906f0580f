/*
 * Looks up the Pokémon at a configurable party slot of the interacting player. It returns null
 * when there is no player or when the player's party storage is not available at once. The slot is
 * the only serialized field and can be edited as a number.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PartySlotDataProvider extends MutableDataProvider<Pokemon> {
    public static final Codec<PartySlotDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("slot").forGetter(o -> o.slot)
    ).apply(instance, PartySlotDataProvider::new));
    /**
     * Passed unchanged to party.get; this class makes no range check on it.
     */
    protected int slot;

    protected PartySlotDataProvider(int slot) {
        super(CODEC, () -> of(1));
        this.slot = slot;
        // If the input yields a Double, intValue truncates it, so 2.7 is stored as 2.
        this.variable(InputType.number(this.slot, Component.m_237115_("data.provider.party.slot.input")), o -> this.slot = o.intValue());
    }

    public static PartySlotDataProvider of(int slot) {
        return new PartySlotDataProvider(slot);
    }

    @Override
    public Pokemon get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return null;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // A null party gives null, the same as a missing player.
        if (party == null) {
            return null;
        }
        return party.get(this.slot);
    }


}
