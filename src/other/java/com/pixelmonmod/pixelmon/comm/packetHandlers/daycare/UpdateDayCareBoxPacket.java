/*
 * Sends a single day-care box from server to client. The box is encoded whole and decoded with no
 * owning day care. On handling it is attached to the client party's day care and stored there. If
 * a DayCareScreen is open, the box is also selected on it.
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
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class UpdateDayCareBoxPacket extends AbstractPixelmonPacket {
    private DayCareBox box;
    public UpdateDayCareBoxPacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public UpdateDayCareBoxPacket(DayCareBox box) {
        this();
        this.box = box;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        box.encode(buffer);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        // The box starts unattached; handlePacket supplies the real day care through setDayCare
        // before storing it.
        this.box = DayCareBox.decode(null, buffer);
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = ClientStorageManager.party;
        // Without a client party the box is dropped and the screen is not touched.
        if (party == null)
            return;
        // The link is set before setBox, so the stored box already refers to its day care.
        box.setDayCare(party.getDayCare());
        party.getDayCare().setBox(box);
        Screen screen = Minecraft.m_91087_().f_91080_;
        // Storage is updated even when the screen is closed; only the selection step needs the
        // screen.
        if (!(screen instanceof DayCareScreen))
            return;
        ((DayCareScreen)screen).setAndSelectBox(box);
    }
}
