/*
 * Carries one UUID to the client and passes it to the overlay screen to show a spectate message.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ShowSpectateMessagePacket extends AbstractPixelmonPacket {

    private UUID uuid;

    public ShowSpectateMessagePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }
    
    public ShowSpectateMessagePacket(UUID uuid) {
        super(PacketDirection.PLAY_CLIENT);
        this.uuid = uuid;
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first long read becomes the most
        // significant half, matching the order encode writes them.
        this.uuid = new UUID(buffer.readLong(), buffer.readLong());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Sixteen bytes in all, high half then low half; decode depends on this order.
        buffer.writeLong(this.uuid.getMostSignificantBits());
        buffer.writeLong(this.uuid.getLeastSignificantBits());
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PixelmonOverlayScreen.showSpectateMessage(this.uuid);
    }
    
}
