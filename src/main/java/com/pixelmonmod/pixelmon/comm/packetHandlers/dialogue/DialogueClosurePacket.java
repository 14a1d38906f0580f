/*
 * The player's client reports that a dialogue was closed, and the packet has no payload. The
 * server removes the sender's entries from Choice's two static maps, which are keyed by the
 * player's m_20148_ value, and then posts DialogueEndedEvent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.dialogue.Choice;
import com.pixelmonmod.pixelmon.api.dialogue.event.DialogueEndedEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player finished or closed the dialogue screen: its choice handlers are dropped and the
 * dialogue ended event is posted.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DialogueClosurePacket extends AbstractPixelmonPacket {

    public DialogueClosurePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Both removals happen before the event is posted, so its listeners find no choice entries
        // left for this player.
        Choice.handleMap.remove(player.m_20148_());
        Choice.choiceMap.remove(player.m_20148_());
        Pixelmon.EVENT_BUS.post(new DialogueEndedEvent(player));
    }
}
