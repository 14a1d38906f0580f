/*
 * Spawns a copy of an existing NPC at a position chosen by the client and tells the sender whether
 * it worked. The server looks up the source NPC by UUID in the sender's level. It turns that NPC
 * into a builder, places the builder at the requested position, tracks it and spawns it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CopyNPCPacket extends AbstractPixelmonPacket {

    private UUID npc;
    /**
     * The position of the new copy is used as sent and is never compared with the sender's
     * position.
     */
    private Vec3 pos;

    public CopyNPCPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public CopyNPCPacket(UUID npc, Vec3 pos) {
        this();
        this.npc = npc;
        this.pos = pos;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // decode reads the UUID before the position, so this write order must stay in step with
        // it.
        buffer.m_130077_(this.npc);
        buffer.m_295412_(this.pos);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.pos = buffer.m_295597_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // Both checks must pass: m_7500_ on the sender, and m_11303_ on the server's m_6846_ for
        // the sender's m_36316_. If either fails, the request ends with no message.
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        if (!(npcEntity instanceof NPC)) {
			// A missing or non-NPC entity is reported to the sender through this translation key,
			// while the failed checks above stay silent.
			sender.m_213846_(Component.m_237115_("pixelmon.npc.cannot_find"));
            return;
		}
        // NPC.copy returns a builder, so the source NPC stays where it is, and the position must
        // be set before buildAndSpawn.
        NPCBuilder copiedNPC = NPC.copy((NPC) npcEntity);
        copiedNPC.position(this.pos);
        copiedNPC.track();
        // The copy spawns in the sender's level, the same level the source was looked up in.
        copiedNPC.buildAndSpawn(sender.m_9236_());
        sender.m_213846_(Component.m_237115_("pixelmon.npc.copied"));
    }
}
