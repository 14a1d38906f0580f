/*
 * Carries a party's temporary-mode flag and an optional overlay colour from server to client,
 * where handlePacket hands both to the client party held by ClientStorageManager. The colour
 * travels behind a presence flag, so encode and decode must write and read the same steps in the
 * same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.awt.Color;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client's party entered or left temporary mode (a party lent for an event), and the colour
 * the overlay shows it in.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SetTempMode extends AbstractPixelmonPacket {
    private boolean tempMode;
    @Nullable
    private Color color;

    public SetTempMode() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public SetTempMode(boolean tempMode, @Nullable Color color) {
        this();
        this.tempMode = tempMode;
        this.color = color;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.tempMode);
        // A presence flag goes ahead of the colour: a null colour sends only this false value, and
        // decode then skips the int.
        buffer.writeBoolean(this.color != null);
        if (this.color != null) {
            buffer.writeInt(this.color.getRGB());
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.tempMode = buffer.readBoolean();
        // The true argument keeps the alpha byte of getRGB's ARGB int, so a colour like 0x80FF0000
        // comes back half transparent instead of opaque.
        this.color = buffer.readBoolean() ? new Color(buffer.readInt(), true) : null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The decoded pair is passed on unchanged, so a null colour reaches the party as null.
        ClientStorageManager.party().setInTemporaryModeClient(this.tempMode, this.color);
    }
}
