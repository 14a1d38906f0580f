/*
 * Asks the server to remove an NPC, identified only by its entity id. The id is written and read
 * as a single int. On the server, handlePacket first checks the sender's permission through
 * NPCEditorItem, then looks up the id in the sender's level and discards the entity only if it is
 * an NPCEntity.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DeleteNPCPacket extends AbstractPixelmonPacket {

    private int entityId;

    public DeleteNPCPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public DeleteNPCPacket(int entityId) {
        super(PacketDirection.PLAY_SERVER, true);
        this.entityId = entityId;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The permission check comes before any lookup, so senders without permission can't affect
        // any entity.
        if (!NPCEditorItem.checkPermission(player)) {
            return;
        }
        Entity entity = player.m_9236_().m_6815_(this.entityId);
        // A missing entity gives null, which fails instanceof, so unknown ids and non-NPC entities
        // are ignored.
        if (entity instanceof NPCEntity) {
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
