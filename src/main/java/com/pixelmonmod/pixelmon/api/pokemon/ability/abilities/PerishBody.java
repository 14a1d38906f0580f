/*
 * When a contact move hits the holder, gives Perish to both the attacker and the holder, skipping
 * anyone whose battle ability refuses it, then sends one message chosen by who was affected.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Perish;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class PerishBody extends AbstractAbility {
   public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
      // Does nothing once the attacker already has Perish, so repeated contact does not apply it
      // again.
      if (!user.hasStatus(StatusType.Perish)) {
         boolean affectedUser = false;
         boolean affectedTarget = false;
         // canPerish lets each battle ability refuse the status for its owner.
         if (user.getBattleAbility().canPerish()) {
            user.addStatus(new Perish(), user);
            affectedUser = true;
         }

         if (target.getBattleAbility().canPerish()) {
            target.addStatus(new Perish(), target);
            affectedTarget = true;
         }

         // e.g. if only the target can perish, only affectedTarget is true and the selfonly key is
         // sent; if neither can, no message goes out.
         if (affectedUser && affectedTarget) {
            user.bc.sendToAll("applyperish.body", target.getNickname(), user.getNickname());
         } else if (affectedUser) {
            user.bc.sendToAll("applyperish.body.targetonly", target.getNickname(), user.getNickname());
         } else if (affectedTarget) {
            user.bc.sendToAll("applyperish.body.selfonly", target.getNickname(), user.getNickname());
         }
      }

   }
}
