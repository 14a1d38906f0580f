/*
 * Client-to-server packet that replaces an NPC's whole interaction set with one edited on the
 * client. It carries the NPC's UUID and an InteractionSetData encoded with its codec. The server
 * checks that the sender is the NPC's current editor, rebuilds an InteractionSet from the data,
 * and installs it. It then replies with an UpdateInteractionDataPacket built from the NPC, so the
 * client sees the state the server now holds.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SendUpdatedInteractionDataPacket extends AbstractPixelmonPacket {

    protected UUID npc;
    /**
     * The set in transfer form; it becomes a live InteractionSet only in parseSet, after the
     * editor check has passed.
     */
    protected InteractionSetData interactionData;

    public SendUpdatedInteractionDataPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SendUpdatedInteractionDataPacket(NPC npc, InteractionSetData interactionData) {
        this();
        this.npc = npc.m_20148_();
        this.interactionData = interactionData;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        buffer.m_272073_(InteractionSetData.CODEC, this.interactionData);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.interactionData = buffer.m_271872_(InteractionSetData.CODEC);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The UUID is resolved in the sender's level; an entity that is not an NPC ends the
        // handler without a reply.
        Entity entity = context.getSender().m_284548_().m_8791_(this.npc);
        if (entity instanceof NPC npc) {
            // Only the player currently editing this NPC may change it
            if (!npc.isCurrentlyEditing(context.getSender())) return;

            InteractionSet parsedSet = this.parseSet();
            // If parsing failed, the NPC keeps its current interactions and no reply is sent, so
            // the client's editor keeps its own copy.
            if (parsedSet == null) return;
            npc.setInteractions(parsedSet);

            this.reply(context, new UpdateInteractionDataPacket(npc));
        } else return;
    }

    /**
     * Builds an InteractionSet with InteractionSet.from. Any exception it throws is caught and
     * logged together with the received data, and null is returned in its place.
     */
    private InteractionSet parseSet() {
        try {
            return InteractionSet.from(this.interactionData);
        } catch (Exception e) {
            Pixelmon.LOGGER.error("Failed to parse interaction set: " + this.interactionData, e);
        }
        return null;
    }
}
