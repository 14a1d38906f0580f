/*
 * Sends a full EntityProperties value from client to server to be applied to one NPC. encode
 * writes the NPC UUID and then the properties through EntityProperties.CODEC, and decode reads
 * them in the same order with the same codec, so the properties' wire format is defined by that
 * one codec. The server handler applies nothing unless the sender passes the m_7500_ and m_11303_
 * checks and the UUID resolves to an NPC in the sender's level.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdateEntityPropertiesPacket extends AbstractPixelmonPacket {

    private UUID npc;
    private EntityProperties properties;

    public UpdateEntityPropertiesPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdateEntityPropertiesPacket(UUID npc, EntityProperties properties) {
        this();
        this.npc = npc;
        this.properties = properties;
    }

    public UpdateEntityPropertiesPacket(NPC npc, EntityProperties properties) {
        this(npc.m_20148_(), properties);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        // The same codec serialises here and parses in decode, which keeps both ends in step.
        buffer.m_272073_(EntityProperties.CODEC, this.properties);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.properties = buffer.m_271872_(EntityProperties.CODEC);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // Failing either check returns before the lookup, leaving the NPC unchanged.
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (npcEntity instanceof NPC npc) {
            // The whole decoded object is passed to setEntityProperties in one call; this handler
            // sets no individual fields itself.
            npc.setEntityProperties(this.properties);
        }
    }

}
