/*
 * Sent by the client's rules version check when its clause list is out of date. It carries no
 * data, and the server answers with a new UpdateClientRulesPacket through reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client asks for the server's battle clauses; the answer is an UpdateClientRulesPacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestCustomRulesUpdatePacket extends AbstractPixelmonPacket {

    public RequestCustomRulesUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        this.reply(context, new UpdateClientRulesPacket());
    }
}
