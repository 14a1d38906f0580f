/*
 * Sent from the server to the client to open the NPC editor screen for one NPC. It carries the
 * NPC's UUID and its interaction set as InteractionSetData, and CreateNPCFromPresetPacket sends it
 * as its reply. On the client, the handler finds the entity and opens NPCEditorScreen with that
 * data.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenNPCEditorPacket extends AbstractPixelmonPacket {

    protected UUID npc;
    protected InteractionSetData interactionData;

    public OpenNPCEditorPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public OpenNPCEditorPacket(UUID npc, InteractionSetData interactionData) {
        this();
        this.npc = npc;
        this.interactionData = interactionData;
    }

    public OpenNPCEditorPacket(NPC npc) {
        // The interaction data is taken from the NPC when the packet is built, not when it is
        // sent.
        this(npc.m_20148_(), npc.getInteractions().toData());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.npc);
        // The same CODEC is used in decode, and the UUID comes first in both methods.
        buffer.m_272073_(InteractionSetData.CODEC, this.interactionData);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.interactionData = buffer.m_271872_(InteractionSetData.CODEC);
    }

    /**
     * The handler runs only on the client and looks up the NPC in the client's level. If that
     * entity is not loaded there, no screen opens.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Entity npcEntity = Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(this.npc);
        if (!(npcEntity instanceof NPC npc)) {
            return;
        }
        // The screen receives the NPC's UUID and the sent data, not the entity object itself.
        Minecraft.m_91087_().m_91152_(new NPCEditorScreen(npc.m_20148_(), this.interactionData));
    }
}
