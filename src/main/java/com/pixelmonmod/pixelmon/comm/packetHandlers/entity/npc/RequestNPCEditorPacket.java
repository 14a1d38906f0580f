/*
 * Handles a client's request for an NPC's editor when the client knows only the NPC's UUID. The
 * NPC is found through NPCTracker, whose entry can load the NPC's chunk. Once loading finishes, if
 * canOpenEditor allows it, the sender is moved to the NPC's position and m_6915_ is called on the
 * sender.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestNPCEditorPacket extends AbstractPixelmonPacket {

    protected UUID npc;

    public RequestNPCEditorPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestNPCEditorPacket(UUID npc) {
        this();
        this.npc = npc;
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
        ServerPlayer sender = context.getSender();

        StoredEntity<NPC> npcEntity = NPCTracker.find(this.npc);
        // If there is no tracker entry, or the sender fails m_7500_, the request ends before any
        // chunk is loaded.
        if (npcEntity == null || !sender.m_7500_()) return;

        // thenAccept runs only after loading completes, so its body may run after this handler has
        // returned. findEntity can still return null at that point.
        npcEntity.loadChunk().thenAccept((chunkAccess) -> {
            NPC npc = npcEntity.findEntity();
            if (npc != null && npc.canOpenEditor(sender)) {
                // The sender is moved to the three components of the NPC's m_20182_ position.
                sender.m_6021_(
                        npc.m_20182_().f_82479_,
                        npc.m_20182_().f_82480_,
                        npc.m_20182_().f_82481_
                );
                sender.m_6915_();
                return;
            }
        });
    }
}
