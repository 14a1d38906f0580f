/*
 * Asks the server to toggle free movement in the current battle. Nothing is sent once
 * ClientProxy.battleManager reports the battle as ended.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.RequestToggleFreeMoveInBattlePacket;

public class FreeRoamKeyMapping extends PixelmonKeyMapping {
   public FreeRoamKeyMapping() {
      super("key.toggleFreeToMoveInBattle", 82, "key.categories.pixelmon.battle");
   }

   @Override
   public void handleKeyPress() {
      if (!ClientProxy.battleManager.battleEnded) {
         // The packet carries the text of the bound key's name from m_84875_, not its numeric
         // code.
         NetworkHelper.sendToServer(new RequestToggleFreeMoveInBattlePacket(this.getKey().m_84875_().getString()));
      }
   }
}
