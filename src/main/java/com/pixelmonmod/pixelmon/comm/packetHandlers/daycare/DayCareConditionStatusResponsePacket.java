/*
 * Carries the status of a condition's next requirement from server to client. encode writes the
 * box index, the error Component and the canConsume flag, and decode reads them in that order. On
 * the client, handlePacket stores them on the matching box through setStatus, but only while a
 * DayCareScreen is the current screen.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a response from the server to the client containing the status of a condition's next requirement.
 * It is only applied while the {@link DayCareScreen} is open.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class DayCareConditionStatusResponsePacket extends AbstractPixelmonPacket {

    /**
     * Set from the boxId of the server request that produced this response.
     */
    private int boxId;
    private Component errorMessage;
    /**
     * Whether the server found the requirement met for the player and box, as possibly changed by
     * a PreConditionStatusUpdate listener.
     */
    private boolean canConsume;

    /**
     * Constructor used by Forge when registering packets.
     */
    public DayCareConditionStatusResponsePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public DayCareConditionStatusResponsePacket(int boxId, Component errorMessage, boolean canConsume) {
        this();
        this.boxId = boxId;
        this.errorMessage = errorMessage;
        this.canConsume = canConsume;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
        buffer.m_130083_(this.errorMessage);
        buffer.writeBoolean(this.canConsume);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        this.errorMessage = buffer.m_130238_();
        this.canConsume = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Any other screen drops the packet, so a status that arrives after the screen has closed
        // is never stored.
        if (!(screen instanceof DayCareScreen)) {
            return;
        }

        PlayerPartyStorage party = ClientStorageManager.party();
        // The box is taken from the client's own party copy held by ClientStorageManager.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }
        dayCareBox.setStatus(this.errorMessage, this.canConsume);
    }
}
