/*
 * Both methods check the same condition, canHitMultipleTargets, which reads the battle's global
 * terrain and the user's airborne state when called. modifyTargets widens the target list and
 * applyEffectStart raises the power.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;

import java.util.List;

/**
 * On Psychic Terrain, for a user that is not airborne, hits all adjacent foes at 120 power.
 */
public class ExpandingForce extends SpecialAttackBase {
   public ExpandingForce() {
   }

   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      if (this.canHitMultipleTargets(user.attack, user)) {
         // Power is raised even when only one foe is left.
         user.attack.setOverridePower(120);
         // Counts user.targets, so the message shows only when more than one target is in that
         // list.
         if (user.targets.size() > 1) {
            user.bc.sendToAll("attack.expanding_force.onpsychicterrain", new Object[0]);
         }
      }

      return AttackResult.proceed;
   }

   public void modifyTargets(List<PixelmonWrapper> targets, Attack attack, PixelmonWrapper user) {
      if (this.canHitMultipleTargets(attack, user)) {
         List<PixelmonWrapper> adj = user.bc.getAdjacentPokemon(user);
         // The chosen target is dropped first, so with no adjacent foes the list ends up empty.
         targets.clear();

         for (PixelmonWrapper pw : adj) {
            if (!user.isAlly(pw)) {
               targets.add(pw);
            }
         }
      }

   }

   public boolean canHitMultipleTargets(Attack attack, PixelmonWrapper user) {
      return user.bc.globalStatusController.getTerrain() instanceof PsychicTerrain && !user.isAirborne();
   }
}
