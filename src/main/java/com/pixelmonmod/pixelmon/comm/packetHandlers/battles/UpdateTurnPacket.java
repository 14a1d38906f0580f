/*
 * Copies the battle's turn number into the client's battle manager. The int travels as written,
 * and the handler does nothing when no battle manager exists.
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
 * The battle's turn number.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateTurnPacket extends AbstractPixelmonPacket {
    private int turn;

    public UpdateTurnPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public UpdateTurnPacket(int turn) {
        this();
        this.turn = turn;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Written as a four-byte int; decode must read the same width.
        buffer.writeInt(this.turn);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.turn = buffer.readInt();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        // Assigned as sent, so any number replaces the stored one, even a lower one.
        ClientProxy.battleManager.battleTurn = this.turn;
    }
}
