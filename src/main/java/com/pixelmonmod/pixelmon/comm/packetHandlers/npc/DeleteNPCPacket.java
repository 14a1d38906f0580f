/*
 * Carries an entity id from client to server. On the server it discards the entity with that id,
 * but only if the entity is an NPC whose editor the sending player may open.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class DeleteNPCPacket extends AbstractPixelmonPacket {

    /**
     * Entity id looked up relative to the sending player; it is the only payload, sent as one int.
     */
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
        entityId = buf.readInt();
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        Entity entity = player.m_9236_().m_6815_(entityId);
        // An id that matches no entity, or matches a non-NPC entity, falls through and the packet
        // does nothing.
        if (entity instanceof NPC npc) {
            // The permission check runs before removal, so a player without editor rights leaves
            // the NPC in place.
            if (!npc.canOpenEditor(player)) return;
            entity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }
}
