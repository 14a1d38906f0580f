/*
 * Client request to toggle the favorite mark on one research entry, given by UUID. The server
 * handler finds the sender's research storage and then the entry. It skips entries for which
 * isAssignment is true and otherwise calls toggleFavorite.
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
public class FavoriteResearchPacket extends AbstractPixelmonPacket {

    private UUID uuid;

    public FavoriteResearchPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public FavoriteResearchPacket(UUID uuid) {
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
        if (research == null) return;
        // Assignment entries are left unchanged, and as with the other early returns, nothing is
        // sent back to the client.
        if (research.isAssignment()) return;
        research.toggleFavorite();
    }
}
