/*
 * Doubles the move's base power when the last attack used in the battle was Fusion Flare.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FusionBolt extends SpecialAttackBase {
   public FusionBolt() {
   }

   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      // lastAttack is null before any move has been used, so the check is skipped then.
      if (user.bc.lastAttack != null && user.bc.lastAttack.isAttack(AttackRegistry.FUSION_FLARE)) {
         user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
      }

      return AttackResult.proceed;
   }
}
