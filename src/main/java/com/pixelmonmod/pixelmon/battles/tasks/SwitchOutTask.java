/*
 * Server-to-client packet naming the Pokémon that left the field and the one that replaced it.
 * process passes both UUIDs to ClientBattleManager.switchOut, and encode and decode send them in a
 * fixed order.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;

/**
 * A Pokémon left the field and another took its place.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SwitchOutTask extends BattleTaskPacket {
    private UUID pokemonUUID;
    private UUID newPokemonUUID;

    public SwitchOutTask() {
    }

    public SwitchOutTask(UUID pokemonUUID, UUID newPokemonUUID) {
        this.pokemonUUID = pokemonUUID;
        this.newPokemonUUID = newPokemonUUID;
    }

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.switchOut(this.pokemonUUID, this.newPokemonUUID);
        return false;
    }

    @Override
    @Nullable
    public UUID getPokemonID() {
        // Reports the outgoing Pokémon, not the newcomer.
        return this.pokemonUUID;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Outgoing UUID first, then the incoming one; swapping the order on one side would
        // exchange the two.
        this.pokemonUUID = buffer.m_130259_();
        this.newPokemonUUID = buffer.m_130259_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        buffer.m_130077_(this.newPokemonUUID);
    }
}
