/*
 * Sends one research entry from server to client along with a remove flag, and the client applies
 * both to its research store through update. Each side uses a different field: encode writes the
 * server-side PlayerResearch, and decode reads the same bytes into a ClientResearch.
 * PlayerResearch.write and the ClientResearch buffer constructor must therefore agree on layout.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.impl.client.ClientResearch;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientResearchPacket extends AbstractPixelmonPacket {

    private PlayerResearch server;
    private ClientResearch client;
    /**
     * Written after the entry and passed to update together with it.
     */
    private boolean remove;

    public ClientResearchPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientResearchPacket(PlayerResearch research, boolean remove) {
        this();
        this.server = research;
        this.remove = remove;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        this.server.write(buffer);
        buffer.writeBoolean(this.remove);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.client = new ClientResearch(buffer);
        this.remove = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ClientStorageManager.research().update(this.client, this.remove);
    }
}
