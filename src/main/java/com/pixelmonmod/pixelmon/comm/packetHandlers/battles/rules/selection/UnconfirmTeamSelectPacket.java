/*
 * Client asks the server to take back its confirmed team for the selection with the given id. Only
 * the id travels. The server checks that the sender's current selection exists and has that id,
 * then calls TeamSelectionRegistry.unconfirmSelection for the sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection;

import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player takes back a confirmed team, to change it while the other side has not confirmed yet.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UnconfirmTeamSelectPacket extends AbstractPixelmonPacket {
    private int id;

    public UnconfirmTeamSelectPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UnconfirmTeamSelectPacket(int id) {
        this();
        this.id = id;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.id);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        TeamSelectionRegistry.TeamSelection teamSelection = TeamSelectionRegistry.getTeamSelection(context.getSender());
        // A missing selection or a different id means the request is for a selection already
        // finished or replaced, and it is dropped.
        if (teamSelection == null || teamSelection.id != this.id) {
            return;
        }
        TeamSelectionRegistry.unconfirmSelection(context.getSender());
    }
}
