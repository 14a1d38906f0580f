/*
 * Carries one player's extras settings to a client as NBT. The sending side serializes a
 * PixelExtrasData into a CompoundTag at construction. The client builds a new PixelExtrasData for
 * that UUID from the tag and stores it with PlayerExtraDataStore.set.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * How a player's extras are shown; the client keeps it to draw that player.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class PixelExtrasDisplayClientPacket extends AbstractPixelmonPacket {
    private UUID playerUUID;
    private CompoundTag data;

    public PixelExtrasDisplayClientPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public PixelExtrasDisplayClientPacket(UUID playerUUID, PixelExtrasData data) {
        this();
        this.playerUUID = playerUUID;
        // The data becomes NBT here, so later changes to the PixelExtrasData are not in this
        // packet.
        this.data = data.writeToNBT(new CompoundTag());
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUUID);
        buffer.m_130079_(this.data);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerUUID = buffer.m_130259_();
        this.data = buffer.m_130260_();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A new object is built from the tag each time and handed to the store; it is not merged
        // into an existing one here.
        PixelExtrasData extras = new PixelExtrasData(this.playerUUID);
        extras.readFromNBT(this.data);
        PlayerExtraDataStore.set(this.playerUUID, extras);
    }
}
