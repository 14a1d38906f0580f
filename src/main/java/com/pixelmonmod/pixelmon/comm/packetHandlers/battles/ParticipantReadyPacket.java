/*
 * Lets a client tell the server that one player participant is ready, naming the battle by its
 * registry index and the player by UUID. The server acts only if that battle exists and the sender
 * is a player participant in it whose UUID, as returned by m_20148_, matches the one sent; that
 * participant is then passed to the battle's participantReady.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ParticipantReadyPacket extends AbstractPixelmonPacket {

   private UUID uuid;
   /**
    * Index passed to BattleRegistry.getBattle; the constructor takes it first, and it is also
    * first on the wire.
    */
   private int battleIndex;

   public ParticipantReadyPacket() {
      super(PacketDirection.PLAY_SERVER, true);
   }

   public ParticipantReadyPacket(int battleControllerIndex, UUID uuid) {
      super(PacketDirection.PLAY_SERVER, true);
      this.uuid = uuid;
      this.battleIndex = battleControllerIndex;
   }

   @Override
   public void decode(FriendlyByteBuf buf) {
      // The read order, int then UUID, must match encode.
      battleIndex = buf.readInt();
      uuid = buf.m_130259_();
   }

   @Override
   public void encode(FriendlyByteBuf buf) {
      buf.writeInt(battleIndex);
      buf.m_130077_(uuid);
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {

      ServerPlayer sender = context.getSender();
      sender.m_9243_();

      BattleController bc = BattleRegistry.getBattle(battleIndex);

      if (bc == null) {
         return;
      }

      for (BattleParticipant participant : bc.participants) {
         if (participant instanceof PlayerParticipant
                 && ((PlayerParticipant) participant).player == sender
                 && Objects.equals(((PlayerParticipant) participant).player.m_20148_(), uuid)) {
            bc.participantReady((PlayerParticipant) participant);
         }
      }
   }
}
