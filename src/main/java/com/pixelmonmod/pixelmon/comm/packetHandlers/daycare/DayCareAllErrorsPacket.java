package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a server response to the client sending a {@link DayCareRequestAllErrorsPacket} to request all
 * error messages from every breed condition in a {@link DayCareBox}. The full list of errors is sent as a list of
 * {@link Component}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class DayCareAllErrorsPacket extends AbstractPixelmonPacket {

    private int boxId;
    private List<Component> errors;

    /**
     * Constructor used by Forge when registering packets.
     */
    public DayCareAllErrorsPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public DayCareAllErrorsPacket(int boxId, List<Component> errors) {
        this();
        this.boxId = boxId;
        this.errors = errors;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        // Layout is box id, entry count, then each entry in list order. Decode reads them in the
        // same order and relies on the count; an empty list writes a count of 0.
        buffer.writeInt(this.boxId);
        buffer.writeInt(this.errors.size());
        for (Component error : this.errors) {
            buffer.m_130083_(error);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
        // A new list is built on every decode, so entries never carry over between packets.
        this.errors = Lists.newArrayList();
        int size = buffer.readInt();
        // A count of 0 or below yields an empty list.
        for (int i = 0; i < size; i++) {
            this.errors.add(buffer.m_130238_());
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Runs on the client against its copy of the party. Before that copy exists, the packet is
        // ignored.
        PlayerPartyStorage party = ClientStorageManager.party();
        if (party == null) {
            return;
        }
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // Stores the errors the server calculated on the client's copy of the box.
        dayCareBox.setAllErrorMessages(this.errors);
    }
}
