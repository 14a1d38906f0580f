/*
 * After the status phase, disables every moveset entry that carries this effect and is the move
 * just used.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class GigatonHammer extends SpecialAttackBase {
   public GigatonHammer() {
   }

   public void applyEffectAfterStatus(PixelmonWrapper user) {
      for (Attack attack : user.getMoveset()) {
         // Both checks must match, so other moves that share this effect stay usable.
         if (attack.getMove().hasEffect(this.getClass()) && attack.getMove().isAttack(user.attack.getMove())) {
            attack.setDisabled(true, user);
         }
      }

   }
}
