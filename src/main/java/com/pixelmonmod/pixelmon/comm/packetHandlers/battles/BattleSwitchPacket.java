/*
 * Carries the UUIDs of the outgoing and incoming Pokémon from server to client, where the client's
 * battle manager swaps them on the field through switchOut. The empty constructor makes the
 * instance that decode fills, and the two-argument one sets both UUIDs for encode.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * One of the client's Pokémon on the field was replaced by another one.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class BattleSwitchPacket extends AbstractPixelmonPacket {
    private UUID oldPokemonUUID;
    private UUID newPokemonUUID;

    public BattleSwitchPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public BattleSwitchPacket(UUID oldPokemonUUID, UUID newPokemonUUID) {
        this();
        this.oldPokemonUUID = oldPokemonUUID;
        this.newPokemonUUID = newPokemonUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The old UUID is written first and decode reads it first, so reordering only one side
        // would swap the two Pokémon on the client.
        buffer.m_130077_(this.oldPokemonUUID);
        buffer.m_130077_(this.newPokemonUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.oldPokemonUUID = buffer.m_130259_();
        this.newPokemonUUID = buffer.m_130259_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Without a client battle manager there is no field to update, so the packet is dropped
        // instead of failing on a null.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.switchOut(this.oldPokemonUUID, this.newPokemonUUID);
    }
}
