/*
 * Asks the server to move the sending player to an NPC. Only the NPC's UUID travels: encode writes
 * it and decode reads it back. On the server the handler ignores senders failing the m_7500_ and
 * m_11303_ checks, looks the NPC up by UUID, and teleports the sender to the NPC's level, position
 * and rotation.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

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
public class TeleportPlayerPacket extends AbstractPixelmonPacket {

    private UUID npc;

    public TeleportPlayerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public TeleportPlayerPacket(UUID npc) {
        this();
        this.npc = npc;
    }

    public TeleportPlayerPacket(NPC npc) {
        this(npc.m_20148_());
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
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        // Only the sender's current level is searched, so the NPC must share a level with the
        // player; passing npc.m_9236_() as the target level then keeps the player in that same
        // level.
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (npcEntity instanceof NPC npc) {
            // The three m_20182_ components give the destination coordinates, and m_146908_ then
            // m_146909_ fill the two rotation arguments.
            sender.m_8999_((ServerLevel) npc.m_9236_(), npc.m_20182_().m_7096_(), npc.m_20182_().m_7098_(), npc.m_20182_().m_7094_(), npc.m_146908_(), npc.m_146909_());
        }
    }

}
