/*
 * Client-to-server request that adds one new interaction to an NPC's interaction set. Only the
 * NPC's UUID goes over the network. The server handler resolves that UUID, checks that the sender
 * is the NPC's current editor, adds the interaction, and replies with an
 * UpdateInteractionDataPacket that carries the whole updated set back to the client.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AddNewInteractionPacket extends AbstractPixelmonPacket {

    /**
     * UUID of the target NPC; it is filled either by the NPC constructor on the client or by
     * decode on the server.
     */
    protected UUID npc;

    public AddNewInteractionPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public AddNewInteractionPacket(NPC npc) {
        this();
        this.npc = npc.m_20148_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The UUID is resolved through the sender's level; if no entity matches, or the entity is
        // not an NPC, the else branch drops the request without a reply.
        Entity entity = context.getSender().m_284548_().m_8791_(this.npc);
        if (entity instanceof NPC npc) {
            // Only the player currently editing this NPC may change it
            if (!npc.isCurrentlyEditing(context.getSender())) return;

            npc.getInteractions().addNewInteraction();
            this.reply(context, new UpdateInteractionDataPacket(npc));
        } else return;
    }
}
