/*
 * Handles, on the server, a player's choice of which wing type to display. The type arrives as an
 * enum and is checked against the wing types stored for the sender's UUID in PixelExtrasStorage.
 * It is then saved there, and the updated data is sent to every client in a
 * PixelExtrasDisplayClientPacket.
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
 * The player picks which of their wings to wear; only wings the player has can be picked. Every
 * client is told.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerCosmeticsUpdatePacket extends AbstractPixelmonPacket {
    private PixelExtrasData.WingType wingType;

    public ServerCosmeticsUpdatePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerCosmeticsUpdatePacket(PixelExtrasData.WingType wingType) {
        this();
        this.wingType = wingType;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.wingType);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.wingType = buffer.m_130066_(PixelExtrasData.WingType.class);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        PixelExtrasData data = PixelExtrasStorage.getData(player.m_20148_());
        // A wing type the player does not have is ignored, without changing the stored data or
        // sending anything.
        if (!data.hasWingType(this.wingType)) {
            return;
        }
        data.setWingType(this.wingType);
        // The data goes to all clients, not only the sender, so other players see the new wings
        // too.
        NetworkHelper.sendToAll(new PixelExtrasDisplayClientPacket(player.m_20148_(), data));
    }
}
