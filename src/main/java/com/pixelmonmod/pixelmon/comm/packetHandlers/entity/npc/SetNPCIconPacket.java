/*
 * Tells a client to set the icon of one NPC entity, identified by UUID, to a ResourceWithFallback.
 * The NPC constructor only takes the entity's m_20148_ value and defers to the UUID constructor.
 * encode writes the UUID then the icon, and decode reads them back in the same order, with
 * ResourceWithFallback handling its own bytes through write and read.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetNPCIconPacket extends AbstractPixelmonPacket {

    private UUID npc;
    private ResourceWithFallback icon;

    public SetNPCIconPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetNPCIconPacket(UUID npc, ResourceWithFallback icon) {
        this();
        this.npc = npc;
        this.icon = icon;
    }

    public SetNPCIconPacket(NPC npc, ResourceWithFallback icon) {
        this(npc.m_20148_(), icon);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        this.icon.write(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.icon = ResourceWithFallback.read(buffer);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The UUID is looked up through the client instance's f_91073_; if no entity is found or
        // it is not an NPC, the packet does nothing, so an icon for an NPC the client does not
        // have is dropped, not kept for later.
        Entity npcEntity = Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(this.npc);
        if (npcEntity instanceof NPC npc) {
            npc.setClientIcon(this.icon);
        }
    }

}
