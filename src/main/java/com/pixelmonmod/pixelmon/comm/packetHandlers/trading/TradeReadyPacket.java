/*
 * Sends one boolean that the client stores as ClientTradingManager.player2Ready, the partner's
 * readiness. player1Ready is never touched here. Each packet overwrites the last value, so sending
 * false after true withdraws readiness.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sets the trade partner's ready state on the client
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class TradeReadyPacket extends AbstractPixelmonPacket {
    private boolean ready;

    public TradeReadyPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public TradeReadyPacket(boolean ready) {
        super(PacketDirection.PLAY_CLIENT);
        this.ready = ready;
    }


    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.ready);
    }


    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.ready = buffer.readBoolean();
    }


    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Handling a SetTradeTargetPacket resets this same flag to false, so readiness set here
        // lasts only until the next offer update.
        ClientTradingManager.player2Ready = this.ready;
    }
}
