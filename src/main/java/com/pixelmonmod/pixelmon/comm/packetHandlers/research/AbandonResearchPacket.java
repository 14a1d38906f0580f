/*
 * Client request to abandon one research entry, identified by UUID. The server handler looks up
 * the sender's research storage and then the entry with that UUID. It calls abandon only when both
 * exist and the entry's type reports abandonable. Any failed check ends the handler silently, with
 * no reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class AbandonResearchPacket extends AbstractPixelmonPacket {
    private UUID uuid;

    public AbandonResearchPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public AbandonResearchPacket(UUID uuid) {
        this();
        this.uuid = uuid;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.uuid);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.uuid = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ResearchStorage storage = ResearchStorageProxy.getStorageNow(context.getSender());
        if (storage == null) return;
        PlayerResearch research = storage.findResearch(this.uuid);
        // The lookup and the type check both happen on the server, so a research type that is not
        // abandonable stays in place whatever the client sends.
        if (research == null || !research.type().abandonable()) return;
        research.abandon();
    }
}
