/*
 * Client tells the server it closed its team selection screen, naming the selection by id. The
 * server looks up the sender's current selection and cancels it through TeamSelectionRegistry, but
 * only if that selection still has the same id.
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
 * The player closed the team selection screen: the selection ends without a battle.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CloseTeamSelectScreenPacket extends AbstractPixelmonPacket {
    private int id;

    public CloseTeamSelectScreenPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public CloseTeamSelectScreenPacket(int id) {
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
        // An id that no longer matches means the screen belonged to an earlier selection, so a
        // late close cannot cancel a newer one.
        if (teamSelection == null || teamSelection.id != this.id) {
            return;
        }
        TeamSelectionRegistry.cancelSelection(context.getSender());
    }
}
