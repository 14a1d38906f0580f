/*
 * Strips removable protection statuses, and Mat Block, from the target before the hit, and sends a
 * message only if something was removed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ProtectVariation;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;

public class Feint extends SpecialAttackBase {
   public Feint() {
   }

   public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
      boolean showMessage = removeProtectStatuses(target);
      if (showMessage) {
         target.bc.sendToAll("pixelmon.effect.feint", new Object[]{user.getNickname(), target.getNickname()});
      }

      return AttackResult.proceed;
   }

   public static boolean removeProtectStatuses(PixelmonWrapper target) {
      // Iterates a copy because the remove calls change the target's status list.
      ArrayList<StatusBase> statuses = new ArrayList<>(target.getStatuses());
      boolean showMessage = false;

      for (StatusBase status : statuses) {
         if (status instanceof ProtectVariation) {
            ProtectVariation protect = (ProtectVariation)status;
            // Protections that refuse removal stay up, and Feint shows no message for them.
            if (protect.canBeRemoved()) {
               if (protect.isWholeTeamStatus()) {
                  // The remove call is placed first so it still runs after showMessage is already
                  // true; team-wide protections are removed from the team.
                  showMessage = target.removeTeamStatus(status.type) || showMessage;
               } else {
                  showMessage = target.removeStatus(status.type) || showMessage;
               }
            }
         } else if (status.type == StatusType.MatBlock) {
            // Mat Block is not a ProtectVariation here, so it is removed separately as a team
            // status.
            showMessage = target.removeTeamStatus(StatusType.MatBlock) || showMessage;
         }
      }

      if (showMessage) {
         // The consecutive-protect counter resets only when a protection was actually broken.
         target.protectsInARow = 0;
      }

      return showMessage;
   }
}
