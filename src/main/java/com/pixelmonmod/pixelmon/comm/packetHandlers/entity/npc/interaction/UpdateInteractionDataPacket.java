/*
 * Server-to-client packet that carries an NPC's UUID and its full interaction set data. The server
 * sends it as the reply to the add and replace requests. The NPC constructor reads the set's data
 * through toData when the packet is built. On the client, the handler continues only when the UUID
 * matches an NPC in the client's level. It then passes the data to the NPC editor screen if that
 * screen is open; otherwise the data is dropped.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.interaction;

import com.pixelmonmod.pixelmon.client.gui.npc.editor.NPCEditorScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.network.InteractionSetData;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateInteractionDataPacket extends AbstractPixelmonPacket {

    protected UUID npc;
    /**
     * The set in transfer form, encoded with InteractionSetData.CODEC just as the client's replace
     * request encodes it.
     */
    protected InteractionSetData interactionData;

    public UpdateInteractionDataPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateInteractionDataPacket(UUID npc, InteractionSetData interactionData) {
        this();
        this.npc = npc;
        this.interactionData = interactionData;
    }

    public UpdateInteractionDataPacket(NPC npc) {
        this(npc.m_20148_(), npc.getInteractions().toData());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(npc);
        buffer.m_272073_(InteractionSetData.CODEC, this.interactionData);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.npc = buffer.m_130259_();
        this.interactionData = buffer.m_271872_(InteractionSetData.CODEC);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The NPC entity itself is not changed here; this lookup only checks that the UUID refers
        // to an NPC the client knows.
        Entity npcEntity = Minecraft.m_91087_().f_91073_.m_142646_().m_142694_(this.npc);
        if (!(npcEntity instanceof NPC)) return;
        // The update is only shown in an open NPCEditorScreen; if any other screen is open, or
        // none, nothing on the client changes.
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen instanceof NPCEditorScreen editor) {
            editor.setInteractionData(this.interactionData);
        }
    }
}
