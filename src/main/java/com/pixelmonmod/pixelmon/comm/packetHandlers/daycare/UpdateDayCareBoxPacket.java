/*
 * Sends a single day-care box to the client. The box is decoded with no day care, because the
 * owner is only known from the client party. handlePacket attaches that day care, stores the box
 * in it, and then selects the box on a DayCareScreen if one is open.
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
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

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
    this.box.encode(buffer);
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    // The owning day care is attached in handlePacket
    this.box = DayCareBox.decode(null, buffer);
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    PlayerPartyStorage party = ClientStorageManager.party();
    // Without a client party the box is discarded and the screen is not touched.
    if (party == null) return;
    // The box is attached before setBox so that the stored box already refers to its day care.
    this.box.setDayCare(party.getDayCare());
    party.getDayCare().setBox(this.box);

    // Storage is updated even when no DayCareScreen is open, and only the screen refresh is
    // skipped.
    Screen screen = Minecraft.m_91087_().f_91080_;
    if (!(screen instanceof DayCareScreen)) return;
    ((DayCareScreen) screen).setAndSelectBox(box);
  }
}
