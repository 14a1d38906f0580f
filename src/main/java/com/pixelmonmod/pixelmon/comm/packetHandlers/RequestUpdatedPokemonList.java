/*
 * Server handler with no payload: it fetches the sender's party and replies with one
 * ClientSetPacket per position from getAllPositions, each holding whatever get returns for that
 * position.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.ClientSetPacket;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client asks for its whole party again; every slot is sent back.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestUpdatedPokemonList extends AbstractPixelmonPacket {

    public RequestUpdatedPokemonList() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        // When getPartyNow returns null, no packet is sent back.
        if (party == null) {
            return;
        }
        for (StoragePosition position : party.getAllPositions()) {
            // One reply per position, with no filtering, so positions holding nothing are sent as
            // well.
            this.reply(context, new ClientSetPacket(party, position, party.get(position)));
        }
    }
}
