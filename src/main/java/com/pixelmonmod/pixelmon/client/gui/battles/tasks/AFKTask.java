/*
 * Timer task that counts down the client battle manager's afkTime once per run, but not while a
 * level-up, move-replacement or mega evolution prompt is shown or messages are still queued.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import java.util.TimerTask;

public class AFKTask extends TimerTask {
   private ClientBattleManager bm;

   public AFKTask(ClientBattleManager bm) {
      this.bm = bm;
   }

   public void run() {
      // A pending waitingText flag uses up one run: the flag is cleared and afkTime is left
      // unchanged.
      if (this.bm.waitingText) {
         this.bm.waitingText = false;
      } else if (this.bm.getMode() != BattleMode.LEVEL_UP && this.bm.getMode() != BattleMode.REPLACE_ATTACK && this.bm.getMode() != BattleMode.YES_NO_REPLACE_MOVE && this.bm.getMode() != BattleMode.MEGA_EVOLUTION && !this.bm.hasMoreMessages()) {
         --this.bm.afkTime;
      }

   }
}
