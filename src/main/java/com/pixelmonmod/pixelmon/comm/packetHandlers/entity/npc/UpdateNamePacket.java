/*
 * Renames an NPC on the server at a client's request. The packet holds the NPC's UUID and a chat
 * Component; encode writes the UUID then the component, and decode reads them in that order. The
 * handler returns early unless the sender passes the m_7500_ check and the m_11303_ check on the
 * server's player list. It then looks the UUID up in the sender's level and passes the component
 * to the NPC's m_6593_.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdateNamePacket extends AbstractPixelmonPacket {

    private UUID npc;
    /**
     * Kept as a Component rather than a plain string, so it can carry styling as well as text.
     */
    private Component name;

    public UpdateNamePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdateNamePacket(UUID npc, Component name) {
        this();
        this.npc = npc;
        this.name = name;
    }

    public UpdateNamePacket(NPC npc, Component name) {
        this(npc.m_20148_(), name);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        buffer.m_130083_(this.name);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.name = buffer.m_130238_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        // Only the sender's level is searched; if the UUID is absent there or belongs to a
        // non-NPC, nothing is renamed.
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (npcEntity instanceof NPC npc) {
            npc.m_6593_(this.name);
        }
    }

}
