/*
 * Sends a player's balance to their client, which stores it on the client's party copy through
 * setBalance. The amount travels as the text from toPlainString and is parsed back with the
 * BigDecimal string constructor.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.math.BigDecimal;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player's balance, for the client's own copy of its party data.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateClientPlayerDataPacket extends AbstractPixelmonPacket {
    private BigDecimal money = BigDecimal.ZERO;

    public UpdateClientPlayerDataPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateClientPlayerDataPacket(BigDecimal money) {
        this();
        this.money = money;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // toPlainString writes digits without an exponent, so 1E+3 is sent as 1000, and the
        // BigDecimal constructor reads that back as the same amount.
        buffer.m_130070_(this.money.toPlainString());
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.money = new BigDecimal(buffer.m_130277_());
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ClientStorageManager.party().setBalance(this.money);
    }
}
