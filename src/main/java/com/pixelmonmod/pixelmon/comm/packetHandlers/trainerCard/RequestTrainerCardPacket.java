/*
 * The server answers a client's request for a player's trainer card. The requested player is
 * looked up by UUID from the sender's server, and their party storage is fetched. A
 * TrainerCardPacket built from both goes back to the sender through reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client asks for the trainer card of a player (its own or another online one); the answer is
 * a TrainerCardPacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestTrainerCardPacket extends AbstractPixelmonPacket {
    private UUID playerUUID;

    public RequestTrainerCardPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestTrainerCardPacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerUUID = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer target = context.getSender().m_20194_().m_6846_().m_11259_(this.playerUUID);
        // If the lookup finds no player, or that player's party storage is not available, handling
        // ends with no reply, so the client gets no card.
        if (target == null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(target);
        if (party == null) {
            return;
        }
        this.reply(context, new TrainerCardPacket(target, party));
    }
}
