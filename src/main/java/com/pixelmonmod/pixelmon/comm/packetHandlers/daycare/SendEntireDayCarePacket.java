/*
 * Replaces the client's copy of the player's whole day care. The server encodes its PlayerDayCare,
 * the client decodes it against the party from ClientStorageManager, and handlePacket installs the
 * result on that same party.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class SendEntireDayCarePacket extends AbstractPixelmonPacket {

  /**
   * Set by the one-argument constructor on the server and by decode on the client.
   */
  private PlayerDayCare dayCare;

  public SendEntireDayCarePacket() {
    super(PacketDirection.PLAY_CLIENT);
  }

  public SendEntireDayCarePacket(PlayerDayCare dayCare) {
    this();
    this.dayCare = dayCare;
  }

  @Override
  public void encode(FriendlyByteBuf buffer) {
    this.dayCare.encode(buffer);
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    // Decoding already reads the client party, so that party must exist when the packet is read,
    // not only when it is handled.
    this.dayCare = PlayerDayCare.decode(ClientStorageManager.party(), buffer);
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    ClientStorageManager.party().setDayCare(dayCare);
  }
}
