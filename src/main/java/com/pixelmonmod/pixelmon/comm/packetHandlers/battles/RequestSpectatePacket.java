/*
 * Lets a player ask to watch the battle of another player, named by UUID. Each check in the
 * handler ends the request silently: the asker must not be in a battle, the UUID must resolve to a
 * player, that player must be in a battle, and that battle must find them as a player participant.
 * Only then is spectate called with the watcher and the watched player.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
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
public class RequestSpectatePacket extends AbstractPixelmonPacket {
   private UUID uuid;

   public RequestSpectatePacket() {
      super(PacketDirection.PLAY_SERVER, true);
   }

   public RequestSpectatePacket(UUID playerId) {
      super(PacketDirection.PLAY_SERVER, true);
      this.uuid = playerId;
   }

   @Override
   public void decode(FriendlyByteBuf buffer) {
      uuid = buffer.m_130259_();
   }

   @Override
   public void encode(FriendlyByteBuf buffer) {
      buffer.m_130077_(this.uuid);
   }

   @Override
   protected void handlePacket(CustomPayloadEvent.Context context) {

      ServerPlayer watcher = context.getSender();
      // A player already in a battle (walking about from it) cannot start spectating another one, as with /spectate.
      if (BattleRegistry.getBattle(watcher) != null) {
         return;
      }
      // The player is looked up by the sent UUID through the watcher's f_19853_ and cast to
      // ServerPlayer.
      ServerPlayer watchedPlayer = (ServerPlayer) watcher.f_19853_.m_46003_(this.uuid);
      if (watchedPlayer == null) {
         return;
      }

      BattleController base = BattleRegistry.getBattle(watchedPlayer);
      if (base == null) {
         return;
      }

      // getPlayer is given a string built from the watched player, not the UUID; a null result
      // ends the request.
      PlayerParticipant watchedParticipant = base.getPlayer(watchedPlayer.m_7755_().getString());
      if (watchedParticipant == null) {
         return;
      }

      base.spectate(watcher, watchedPlayer);
   }
}
