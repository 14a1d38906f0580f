/*
 * Sent by the client for one action at a trade machine. Each action has its own static factory,
 * which sets the mode and only the field that mode uses; every packet still writes all three
 * fields, whatever the mode. On the server, handlePacket finds the machine the sender is using and
 * passes the action to it, so the machine, not the packet, holds the trade state.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * What a player at a trade machine did: picked the party slot to offer, said they are (not) ready,
 * or left the machine. The machine the player uses carries out the trade once both are ready.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerTradesPacket extends AbstractPixelmonPacket {
    private Mode mode;
    /**
     * Stays -1 in Ready and Cancel packets. It is written with writeByte and read back with
     * readByte, which keep only the low 8 bits and sign-extend them, so -1 and any value from -128
     * to 127 survive the round trip.
     */
    private int slot = -1;
    private boolean ready;

    public ServerTradesPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public static ServerTradesPacket selectPokemon(int slot) {
        ServerTradesPacket packet = new ServerTradesPacket();
        packet.mode = Mode.SelectPokemon;
        packet.slot = slot;
        return packet;
    }

    public static ServerTradesPacket ready(boolean ready) {
        ServerTradesPacket packet = new ServerTradesPacket();
        packet.mode = Mode.Ready;
        packet.ready = ready;
        return packet;
    }

    public static ServerTradesPacket cancel() {
        ServerTradesPacket packet = new ServerTradesPacket();
        packet.mode = Mode.Cancel;
        return packet;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130068_(this.mode);
        buffer.writeByte(this.slot);
        buffer.writeBoolean(this.ready);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.mode = buffer.m_130066_(Mode.class);
        this.slot = buffer.readByte();
        this.ready = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        TradeMachineTileEntity machine = TradeMachineTileEntity.getTradeMachine(player);
        // A sender who is at no machine gets no answer, and the packet is dropped.
        if (machine == null) {
            return;
        }
        switch (this.mode) {
            case SelectPokemon:
                machine.selectPokemon(player, this.slot);
                break;
            case Ready:
                machine.setReady(player, this.ready);
                break;
            case Cancel:
                machine.removePlayer(player);
                break;
        }
    }

    public enum Mode {
        SelectPokemon,
        Ready,
        Cancel
    }
}
