/*
 * Turns an entity on the client to a yaw and pitch chosen by the server. The entity constructor
 * takes the entity's id. encode and decode move the id, yaw and pitch in that order. handlePacket
 * applies them only when a client level is loaded and holds an entity with that id.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Turns an entity on the client to face a direction (body and head).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class RotateEntityPacket extends AbstractPixelmonPacket {
    private int entityId;
    private float yaw;
    private float pitch;

    public RotateEntityPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public RotateEntityPacket(Entity entity, float yaw, float pitch) {
        this();
        this.entityId = entity.m_19879_();
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // The write order must match the read order in decode, or every later field is read wrong.
        buffer.writeInt(this.entityId);
        buffer.writeFloat(this.yaw);
        buffer.writeFloat(this.pitch);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.yaw = buffer.readFloat();
        this.pitch = buffer.readFloat();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // With no level loaded there is nothing to look the id up in, so the packet is dropped.
        if (Minecraft.m_91087_().f_91073_ == null) {
            return;
        }
        Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(this.entityId);
        if (entity != null) {
            entity.m_146922_(this.yaw);
            entity.m_146926_(this.pitch);
            // The same yaw goes through three setters, so all three yaw values agree after the
            // turn.
            entity.m_5616_(this.yaw);
            entity.m_5618_(this.yaw);
        }
    }
}
