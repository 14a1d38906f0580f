/*
 * Toggles the custom scoreboard overlay on the client with one boolean: true calls show and false
 * calls resetBoard. The board's title and rows arrive separately in CustomScoreboardUpdatePacket,
 * so this packet carries no contents of its own.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.custom.overlays;

import com.pixelmonmod.pixelmon.client.gui.custom.overlays.CustomScoreboardOverlay;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Shows or hides the custom scoreboard at the side of the screen; its contents come in
 * CustomScoreboardUpdatePackets.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CustomScoreboardDisplayPacket extends AbstractPixelmonPacket {
    private boolean enabled;

    public CustomScoreboardDisplayPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    /**
     * Built by the sender; the no-argument constructor leaves enabled false until decode sets it.
     */
    public CustomScoreboardDisplayPacket(boolean enabled) {
        this();
        this.enabled = enabled;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeBoolean(this.enabled);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.enabled = buffer.readBoolean();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A received true only shows the board, and a received false resets it.
        if (this.enabled) {
            CustomScoreboardOverlay.show();
        } else {
            CustomScoreboardOverlay.resetBoard();
        }
    }
}
