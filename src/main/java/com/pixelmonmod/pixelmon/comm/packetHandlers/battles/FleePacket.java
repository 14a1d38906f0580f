/*
 * Carries a flee request from a client to the server: the client sends the UUID of the Pokémon
 * that wants to run, and the server passes it to the sender's battle. The request is acted on only
 * when the sender is in a battle and is one of its player participants; otherwise it is dropped
 * without a reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class FleePacket extends AbstractPixelmonPacket {

   /**
    * UUID of the fleeing Pokémon, filled by the second constructor on the client or by decode on
    * the server.
    */
   private UUID fleeingPokemonUUID;

   public FleePacket() {
      super(PacketDirection.PLAY_SERVER, true);
   }

   public FleePacket(UUID fleeingPokemonUUID) {
      super(PacketDirection.PLAY_SERVER, true);
      this.fleeingPokemonUUID = fleeingPokemonUUID;
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      this.fleeingPokemonUUID = buffer.m_130259_();
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      buffer.m_130077_(this.fleeingPokemonUUID);
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {

      ServerPlayer player = context.getSender();
      // The battle is found from the sender, not from anything in the packet, so a sender outside
      // any battle ends here.
      BattleController battleController = BattleRegistry.getBattle(player);

      if (battleController == null) {
         return;
      }

      // setFlee runs once for each player participant that is the sender, and the sent UUID is
      // passed through as it is.
      for (BattleParticipant participant : battleController.participants) {
         if (participant instanceof PlayerParticipant && ((PlayerParticipant) participant).player == player) {
            battleController.setFlee(this.fleeingPokemonUUID);
         }
      }
   }
}
