/*
 * Sends one double from server to client and stores it in the client battle manager's
 * distanceUntilForfeit field. Each packet replaces the earlier value rather than adding to it.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * How far the player, moving freely during a battle, may still go before the battle is forfeited;
 * the client warns the player when it gets close.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DistanceUntilBattleForfeitedPacket extends AbstractPixelmonPacket {
    private double distance;

    public DistanceUntilBattleForfeitedPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public DistanceUntilBattleForfeitedPacket(double distance) {
        this();
        this.distance = distance;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The value is written as a full double and read back as one, so fractional distances such
        // as 4.5 arrive unchanged.
        buffer.writeDouble(this.distance);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.distance = buffer.readDouble();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // With no battle manager there is nowhere to keep the distance, so the value is discarded
        // rather than stored for later.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.distanceUntilForfeit = this.distance;
    }
}
