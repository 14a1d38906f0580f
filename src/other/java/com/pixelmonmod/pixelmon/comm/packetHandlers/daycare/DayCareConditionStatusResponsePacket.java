/*
 * Carries the result of a requirement check for one day care box from server to client: the next
 * requirement's error message and whether it can be consumed now. On arrival it takes effect only
 * while a DayCareScreen is open, and then writes both values onto the matching box in the client's
 * party.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the server to the client with the current requirement status of a {@link DayCareBox}.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class DayCareConditionStatusResponsePacket extends AbstractPixelmonPacket
{
    private int boxId;
    private Component errorMessage;
    /**
     * True when the player met the next requirement at the moment the server built this packet.
     */
    private boolean canConsume;

    public DayCareConditionStatusResponsePacket()
    {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareConditionStatusResponsePacket(final int boxId, final Component errorMessage, final boolean canConsume)
    {
        this();

        this.boxId = boxId;
        this.errorMessage = errorMessage;
        this.canConsume = canConsume;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        // The write order here must match decode: box id, then message, then flag.
        buffer.writeInt(boxId);
        buffer.m_130083_(errorMessage);
        buffer.writeBoolean(canConsume);
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.boxId = buffer.readInt();
        this.errorMessage = buffer.m_130238_();
        this.canConsume = buffer.readBoolean();
    }

    @Override
    protected void handlePacket(final NetworkEvent.Context context)
    {
        final Screen screen = Minecraft.m_91087_().f_91080_;
        // The status only matters to the day care screen. With any other screen, or none, the
        // packet is discarded.
        if (!(screen instanceof DayCareScreen))
            return;

        final PlayerPartyStorage party = ClientStorageManager.party;

        // The box id is the one the server copied from the client's own request, so it names the
        // box the screen asked about.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // The message and flag are stored together, so the box holds the result of a single server
        // check.
        dayCareBox.setStatus(errorMessage, canConsume);
    }
}
