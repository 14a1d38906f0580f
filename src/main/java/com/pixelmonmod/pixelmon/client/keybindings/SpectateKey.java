/*
 * Requests to spectate a battle. If the overlay already holds a battle UUID, the server is asked
 * to spectate that battle; otherwise a check is sent for each nearby player.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.CheckPlayerBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestSpectatePacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class SpectateKey extends PixelmonKeyMapping {
   public SpectateKey() {
      super("key.spectateBattle", 89, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      spectate();
   }

   public static void spectate() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         UUID uuid = PixelmonOverlayScreen.getCurrentSpectatingUUID();
         if (uuid != null) {
            RequestSpectatePacket message = new RequestSpectatePacket(uuid);
            NetworkHelper.sendToServer(message);
         } else {
            // No battle offered yet: the server is asked about the players within the spectator range, and offers theirs.
            Player self = Minecraft.m_91087_().f_91074_;
            for (Player other : Minecraft.m_91087_().f_91073_.m_6907_()) {
               // The range check is inclusive and excludes the local player. For example, with a
               // range of 10, a player exactly 10 blocks away is included, and each qualifying
               // player costs one packet.
               if (other != self && other.m_20270_(self) <= PixelmonConfigProxy.getGraphics().getSpectatorRangeBlocks()) {
                  NetworkHelper.sendToServer(new CheckPlayerBattlePacket(other.m_20148_()));
               }
            }
         }

      }
   }
}
