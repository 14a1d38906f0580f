/*
 * Tells the server that a client closed the NPC editor, so that the NPC's current-editor record is
 * cleared.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class NPCEditorClosedPacket extends AbstractPixelmonPacket {

    /**
     * The NPC is looked up in the sender's level, obtained through m_284548_.
     */
    protected UUID npc;

    public NPCEditorClosedPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public NPCEditorClosedPacket(NPC npc) {
        this();
        this.npc = npc.m_20148_();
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
        ServerPlayer player = context.getSender();
        Entity npc = player.m_284548_().m_8791_(this.npc);
        // If the entity is missing or is not an NPC, the packet does nothing.
        if (!(npc instanceof NPC npcEntity)) {
            return;
        }
        // Once the record is cleared, the editor checks in ApplyPresetPacket, LinkPresetPacket and
        // SaveToPresetPacket no longer match this player. They match again only after an editor is
        // recorded again, for example by CreateNPCFromPresetPacket.
        npcEntity.setCurrentlyEditing(null);
    }
}
