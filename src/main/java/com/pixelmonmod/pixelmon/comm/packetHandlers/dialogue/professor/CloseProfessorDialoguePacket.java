/*
 * Server-side handler for a client's notice that a professor dialogue closed: it looks up the
 * dialogue builder stored for the sending player in ProfessorDialogueFactory, clears that entry,
 * then runs the builder's close handler, if one is set, with that player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor;

import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogueFactory;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CloseProfessorDialoguePacket extends AbstractPixelmonPacket {
    public CloseProfessorDialoguePacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ProfessorDialogue.Builder data = ProfessorDialogueFactory.getDialogue(context.getSender());
        // A close that arrives when no dialogue is stored for the sender, such as a repeated one,
        // does nothing.
        if (data == null) return;
        ProfessorDialogueFactory.removeDialogue(context.getSender());
        if (data.closeHandler() != null) {
            data.closeHandler().accept(context.getSender());
        }
    }
}
