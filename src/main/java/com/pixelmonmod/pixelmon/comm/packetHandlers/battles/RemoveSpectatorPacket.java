/*
 * Asks the server to stop the sending player from spectating the battle at a given registry index.
 * The UUID is carried on the wire as two longs, while the handler acts on the sender taken from
 * the context and does nothing when no battle is at that index.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RemoveSpectatorPacket extends AbstractPixelmonPacket {

   private int battleControllerIndex;
   private UUID uuid;

   public RemoveSpectatorPacket() {
      super(PacketDirection.PLAY_SERVER, true);
   }

   public RemoveSpectatorPacket(int battleControllerIndex, UUID uuid) {
      super(PacketDirection.PLAY_SERVER, true);
      this.battleControllerIndex = battleControllerIndex;
      this.uuid = uuid;
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      this.battleControllerIndex = buffer.readInt();
      // Java evaluates the arguments left to right, so the first long read becomes the most
      // significant bits, matching the order encode writes them in.
      this.uuid = new UUID(buffer.readLong(), buffer.readLong());
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      buffer.writeInt(this.battleControllerIndex);
      buffer.writeLong(this.uuid.getMostSignificantBits());
      buffer.writeLong(this.uuid.getLeastSignificantBits());
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {

      context.getSender().m_9243_();

      // An index with no battle behind it yields null, and the request is dropped.
      BattleController bc = BattleRegistry.getBattle(this.battleControllerIndex);

      if (bc != null) {
         bc.removeSpectator(context.getSender());
      }
   }
}
