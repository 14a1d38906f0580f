/*
 * Sends a RenderingHandler chosen on the client to the server to replace the one on a given NPC.
 * encode writes the UUID and then the handler through RenderingHandler.CODEC; decode reads the
 * UUID and decodes the handler with the same codec, so the two must keep the same order.
 * handlePacket ignores the packet unless the sender passes the m_7500_ and m_11303_ checks. It
 * finds the entity by UUID in the sender's level and, only if it is an NPC, calls
 * setRenderingHandler.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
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
public class UpdateRenderingHandlerPacket extends AbstractPixelmonPacket {

    private UUID npc;
    private RenderingHandler renderingHandler;

    public UpdateRenderingHandlerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdateRenderingHandlerPacket(UUID npc, RenderingHandler renderingHandler) {
        this();
        this.npc = npc;
        this.renderingHandler = renderingHandler;
    }

    public UpdateRenderingHandlerPacket(NPC npc, RenderingHandler renderingHandler) {
        this(npc.m_20148_(), renderingHandler);
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        // The handler goes over the wire through its codec, so only what the codec can encode
        // reaches the server, and decode must use this same codec.
        buffer.m_272073_(RenderingHandler.CODEC, this.renderingHandler);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.renderingHandler = buffer.m_271872_(RenderingHandler.CODEC);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer sender = context.getSender();
        // Either failing check returns at once, before any entity lookup.
        if (!sender.m_7500_() || !ServerLifecycleHooks.getCurrentServer().m_6846_().m_11303_(sender.m_36316_())) {
            return;
        }
        Entity npcEntity = ((ServerLevel) sender.m_9236_()).m_8791_(this.npc);
        // A null lookup result or any non-NPC entity fails this test, leaving the world unchanged.
        if (npcEntity instanceof NPC npc) {
            npc.setRenderingHandler(this.renderingHandler);
        }
    }

}
