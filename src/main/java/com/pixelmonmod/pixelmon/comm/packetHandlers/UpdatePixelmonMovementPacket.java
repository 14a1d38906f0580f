/*
 * Carries the position and rotation that the rider's client gave a ridden Pokémon to the server.
 * The client-side constructor copies these values from the entity. On the server, handlePacket
 * accepts them only for the mount the sender rides, only when every value is finite and only when
 * the move is not too far. It then sets the position and rotation in one call.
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
 * Where the rider's client moved the ridden Pokémon to, and which way it faces; the server takes
 * it over for the mount the sender rides.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class UpdatePixelmonMovementPacket extends AbstractPixelmonPacket {
    private int entityId;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    public UpdatePixelmonMovementPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public UpdatePixelmonMovementPacket(PixelmonEntity pixelmon) {
        this();
        this.entityId = pixelmon.m_19879_();
        this.x = pixelmon.m_20185_();
        this.y = pixelmon.m_20186_();
        this.z = pixelmon.m_20189_();
        this.yRot = pixelmon.m_146908_();
        this.xRot = pixelmon.m_146909_();
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeDouble(this.x);
        buffer.writeDouble(this.y);
        buffer.writeDouble(this.z);
        buffer.writeFloat(this.yRot);
        buffer.writeFloat(this.xRot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.yRot = buffer.readFloat();
        this.xRot = buffer.readFloat();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        ServerPlayer player = context.getSender();
        // The id must match the sender's own mount from m_20202_(), so a packet naming any other
        // entity, or one sent while not riding a Pokémon, does nothing.
        if (player.m_20202_() instanceof PixelmonEntity pixelmon && pixelmon.m_19879_() == this.entityId) {
            // NaN or infinite coordinates or angles are dropped before they can reach the entity's
            // position.
            if (!Double.isFinite(this.x) || !Double.isFinite(this.y) || !Double.isFinite(this.z)
                    || !Float.isFinite(this.yRot) || !Float.isFinite(this.xRot)) {
                return;
            }
            // Same moved-too-quickly rule the server applies to vanilla vehicles.
            if (pixelmon.m_20275_(this.x, this.y, this.z) - pixelmon.m_20184_().m_82556_() > 100.0D) {
                return;
            }
            pixelmon.m_7678_(this.x, this.y, this.z, this.yRot, this.xRot);
        }
    }
}
