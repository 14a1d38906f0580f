/*
 * Server handler for a player's own extras toggle: decode reads a category and a flag, and
 * handlePacket changes that category on the sender's stored PixelExtrasData. The updated data then
 * goes out to all clients as a PixelExtrasDisplayClientPacket.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasStorage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player switches one kind of their extras on or off; every client is told.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PixelExtrasDisplayServerPacket extends AbstractPixelmonPacket {
    private PixelExtrasData.Category category;
    private boolean enabled;

    public PixelExtrasDisplayServerPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public PixelExtrasDisplayServerPacket(PixelExtrasData.Category category, boolean enabled) {
        this();
        this.category = category;
        this.enabled = enabled;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.category);
        buffer.writeBoolean(this.enabled);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.category = buffer.m_130066_(PixelExtrasData.Category.class);
        this.enabled = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The data is keyed by the sender's own m_20148_(), so a client can change only its own
        // settings with this packet.
        PixelExtrasData data = PixelExtrasStorage.getData(player.m_20148_());
        data.setEnabled(this.category, this.enabled);
        // The broadcast is built after setEnabled, so clients receive the changed state.
        NetworkHelper.sendToAll(new PixelExtrasDisplayClientPacket(player.m_20148_(), data));
    }
}
