/*
 * Sends the client every error message for one day care box, to be stored on the client's copy of
 * that box. The list is written as a count followed by each component, and decode rebuilds a new
 * list in the same order.
 */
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DayCareAllErrorsPacket extends AbstractPixelmonPacket
{
    private int boxId;
    /**
     * Decode always replaces this with a fresh list. On the sending side it holds the list given
     * to the constructor.
     */
    private List<Component> errors;

    public DayCareAllErrorsPacket()
    {
        super(PacketDirection.PLAY_CLIENT);
    }

    public DayCareAllErrorsPacket(final int boxId , List<Component> errors)
    {
        this();

        this.boxId = boxId;
        this.errors = errors;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(boxId);
        // The count goes first so decode knows how many components to read. An empty list sends
        // only a zero.
        buffer.writeInt(errors.size());
        for (Component error : errors) {
            buffer.m_130083_(error);
        }
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.boxId = buffer.readInt();
        this.errors = Lists.newArrayList();
        int size = buffer.readInt();
        for (int i = 0; i < size; i++) {
            this.errors.add(buffer.m_130238_());
        }
    }

    @Override
    protected void handlePacket(final NetworkEvent.Context context)
    {
        // The party comes from a static field on the client. If it is null, the errors are
        // dropped.
        final PlayerPartyStorage party = ClientStorageManager.party;
        if (party == null)
            return;

        // The box is looked up by the id the server sent. With no box, the errors are dropped.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        dayCareBox.setAllErrorMessages(errors);
    }
}
