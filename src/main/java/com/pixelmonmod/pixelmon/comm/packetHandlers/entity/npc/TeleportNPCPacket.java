/*
 * Asks the server to move an NPC to a given position and rotation. encode sends the UUID, the
 * position vector, pitch and yaw in that order, and decode reads them back identically. On the
 * server, handlePacket drops the request unless the sender passes both permission checks, then
 * finds the NPC by UUID in the sender's level and applies the new rotation and position inside
 * npc.moveNPC.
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class TeleportNPCPacket extends AbstractPixelmonPacket {

    private UUID npc;
    private Vec3 pos;
    private float pitch;
    private float yaw;

    public TeleportNPCPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public TeleportNPCPacket(UUID npc, Vec3 pos, float pitch, float yaw) {
        this();
        this.npc = npc;
        this.pos = pos;
        this.pitch = pitch;
        this.yaw = yaw;
    }

    public TeleportNPCPacket(NPC npc, Vec3 pos, float pitch, float yaw) {
        this(npc.m_20148_(), pos, pitch, yaw);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        buffer.m_295412_(this.pos);
        buffer.writeFloat(this.pitch);
        buffer.writeFloat(this.yaw);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.pos = buffer.m_295597_();
        this.pitch = buffer.readFloat();
        this.yaw = buffer.readFloat();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // Two checks on the sender: m_7500_ on the player itself and m_11303_ on the current
        // server's player list with the sender's m_36316_ value; failing either ends the handler
        // with no change and no reply.
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        // The lookup covers only the sender's own level, so an NPC in another level resolves to
        // null and the instanceof test below skips it.
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (npcEntity instanceof NPC npc) {
            npc.moveNPC(() -> {
                // The setter calls run first so that the m_146908_ and m_146909_ reads below see
                // this packet's rotation, which is then copied into m_5616_ and the two f_ fields;
                // the position change comes last.
                npc.m_146922_(this.yaw);
                npc.m_146926_(this.pitch);
                npc.m_5616_(npc.m_146908_());
                npc.f_19860_ = npc.m_146909_();
                npc.f_19859_ = npc.m_146908_();
                npc.m_6021_(this.pos.m_7096_(), this.pos.m_7098_(), this.pos.m_7094_());
            });
        }
    }

}
