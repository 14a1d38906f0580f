/*
 * Saves on the sending player the card colour the client picked. handlePacket writes the int under
 * COLOR_KEY in the player's persistent data. TrainerCardPacket reads the same key when it builds a
 * card, so both must keep using this constant.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trainerCard;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The colour the player chose for their trainer card; it is kept with the player.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class TrainerCardColorPacket extends AbstractPixelmonPacket {
    /** The key of the colour in the player's persistent data. */
    public static final String COLOR_KEY = "PixelmonTrainerCardColor";

    private int color;

    public TrainerCardColorPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public TrainerCardColorPacket(int color) {
        this();
        this.color = color;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.color);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.color = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The colour is kept as the raw int the client sent.
        player.getPersistentData().m_128405_(COLOR_KEY, this.color);
    }
}
