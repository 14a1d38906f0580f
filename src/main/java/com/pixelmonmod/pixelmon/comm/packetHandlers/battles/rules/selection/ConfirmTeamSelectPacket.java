/*
 * Client sends the server its confirmed team for the selection with the given id. The id is
 * written as an int with the selection array after it. On the server, the sender's current
 * selection must exist and carry that id before the array is passed to
 * TeamSelectionRegistry.confirmSelection.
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
 * The player confirms the team chosen on the selection screen: selection[i] is the position in the
 * battle team of party slot i, or -1 when that Pokémon stays out.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ConfirmTeamSelectPacket extends AbstractPixelmonPacket {
    private int id;
    /**
     * Indexed by party slot. Example: {0, -1, 1, ...} puts slot 0 first, leaves slot 1 out and
     * puts slot 2 second.
     */
    private int[] selection;

    public ConfirmTeamSelectPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ConfirmTeamSelectPacket(int id, int[] selection) {
        this();
        this.id = id;
        this.selection = selection;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.id);
        buffer.m_130089_(this.selection);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        this.selection = buffer.m_130100_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        TeamSelectionRegistry.TeamSelection teamSelection = TeamSelectionRegistry.getTeamSelection(context.getSender());
        if (teamSelection == null || teamSelection.id != this.id) {
            return;
        }
        TeamSelectionRegistry.confirmSelection(context.getSender(), this.selection);
    }
}
