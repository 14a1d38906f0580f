/*
 * Carries one int from client to server; the server toggles hovering only when the sender's
 * m_20202_() is a PixelmonEntity whose m_19879_() equals that int, so a packet naming any other
 * entity does nothing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The rider of a flying Pokémon pressed the hover key: the mount starts or stops hovering.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class HoverPacket extends AbstractPixelmonPacket {
    /**
     * Travels as a four-byte int and is compared with m_19879_() on the server.
     */
    private int entityId;

    public HoverPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    /**
     * Takes the id from the given entity; the no-argument constructor leaves it 0 until decode
     * fills it.
     */
    public HoverPacket(PixelmonEntity pixelmon) {
        this();
        this.entityId = pixelmon.m_19879_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // Reads exactly the one int that encode writes, so both must keep the same width.
        this.entityId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // Only the mount the sender rides can be told to hover.
        if (player.m_20202_() instanceof PixelmonEntity pixelmon && pixelmon.m_19879_() == this.entityId) {
            pixelmon.toggleHover();
        }
    }
}
