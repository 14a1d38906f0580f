/*
 * Carries a client's answer to an earlier resource-location query back to the server. The handler
 * queues the work on the server thread and hands the query UUID and the found flag to the sender's
 * party storage, which matches it to the pending question.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Packet to Client --> Server that returns whether the given resource was or was not found on the client
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class QueryResourceLocationResult extends AbstractPixelmonPacket {
    private UUID query;
    private boolean found;

    public QueryResourceLocationResult() {
        super(PacketDirection.PLAY_SERVER);
    }

    public QueryResourceLocationResult(UUID query, boolean found) {
        this();
        this.query = query;
        this.found = found;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.query = buffer.m_130259_();
        this.found = buffer.readBoolean();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.query);
        buffer.writeBoolean(this.found);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Queuing on the server runs the party update on the main server thread, not on the
        // network thread.
        ServerLifecycleHooks.getCurrentServer().execute(() -> {
            // Without a sending player there is no party to give the result to, so the answer is
            // dropped.
            if (context.getSender() != null) {
                PlayerPartyStorage pps = StorageProxy.getPartyNow(context.getSender());
                pps.receiveResourceLocationQueryResult(this.query, this.found);
            }
        });
    }
}
