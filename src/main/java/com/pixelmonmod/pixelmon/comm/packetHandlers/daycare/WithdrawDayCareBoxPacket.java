/*
 * Handles a client's request, on the server, to withdraw one day-care box once breeding is
 * finished. The box is looked up by id in the sender's day care. The handler returns unless the
 * box exists, is not empty, has begun breeding, and is at least 100 percent complete. After that
 * the contents go back to storage and the client is sent an UpdateDayCareBoxPacket with the box.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class WithdrawDayCareBoxPacket extends AbstractPixelmonPacket {

  /**
   * The only payload, sent as a 4-byte int.
   */
  private int boxId;

  public WithdrawDayCareBoxPacket() {
    super(PacketDirection.PLAY_SERVER);
  }

  public WithdrawDayCareBoxPacket(int boxId) {
    this();
    this.boxId = boxId;
  }

  @Override
  public void encode(FriendlyByteBuf buffer) {
    buffer.writeInt(this.boxId);
  }

  @Override
  public void decode(FriendlyByteBuf buffer) {
    this.boxId = buffer.readInt();
  }

  @Override
  protected void handlePacket(CustomPayloadEvent.Context context) {
    ServerPlayer sender = context.getSender();
    PlayerDayCare dayCare = StorageProxy.getPartyNow(sender).getDayCare();
    if (dayCare == null) return;
    // An empty Optional becomes null, and the request is then ignored.
    DayCareBox box = dayCare.getOrCreateBox(boxId).orElse(null);
    // A box at 99 percent is ignored, while one at 100 goes ahead.
    if (box == null || box.isEmpty() || !box.hasBreedingBegun() || box.getPercentComplete() < 100)
      return;
    box.returnToStorage();
    // The same box is sent after returnToStorage, so the client receives its state after
    // withdrawal.
    this.reply(context, new UpdateDayCareBoxPacket(box));
  }
}
