package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestSpectatePacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;

/**
 * Requests spectating of a battle.
 */
public class SpectateKey extends PixelmonKeyMapping {
   public SpectateKey() {
      super("key.spectateBattle", 89, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      spectate();
   }

   /**
    * Static, so it can be triggered without the key.
    */
   public static void spectate() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         UUID uuid = PixelmonOverlayScreen.getCurrentSpectatingUUID();
         // Nothing is sent when the overlay gives no UUID to spectate.
         if (uuid != null) {
            RequestSpectatePacket message = new RequestSpectatePacket(uuid);
            NetworkHelper.sendToServer(message);
         }

      }
   }
}
