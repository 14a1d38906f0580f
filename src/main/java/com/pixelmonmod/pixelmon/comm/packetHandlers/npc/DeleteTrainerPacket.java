/*
 * Carries one int NPC id from the editor client to the server. On the server the sender must pass
 * NPCEditorItem.checkPermission before the NPC is looked up in the sender's level, and m_146870_
 * is applied to it. A failed check, or no NPC of that id, ends the handling with nothing changed.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Removes the NPC with an id (the delete button of an NPC editor screen); only players allowed
 * to use the NPC editor can.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DeleteTrainerPacket extends AbstractPixelmonPacket {
    /**
     * The only field sent; encode and decode both write and read it as a plain int.
     */
    private int npcId;

    public DeleteTrainerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DeleteTrainerPacket(int npcId) {
        this();
        this.npcId = npcId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.npcId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npcId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // A failed permission check drops the packet silently, and nothing is sent back to the
        // sender.
        if (!NPCEditorItem.checkPermission(player)) {
            return;
        }
        // Only the sender's level from m_9236_ is passed to the lookup; an empty Optional makes
        // ifPresent a no-op.
        NPCEntity.locateNPCClient(player.m_9236_(), this.npcId, NPCEntity.class).ifPresent(NPCEntity::m_146870_);
    }
}
