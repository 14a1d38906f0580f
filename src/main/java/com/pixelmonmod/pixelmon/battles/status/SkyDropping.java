/*
 * Tracks the Pokémon being carried by a Sky Drop and keeps the lift going only while that Pokémon
 * is still on the field. Each repeated-effect tick checks the carried Pokémon. If it is gone, the
 * status is removed from its holder and any multi-turn state of the holder's current attack is
 * cleared.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SkyDropping extends SkyDropBase {
   /**
    * Transient, so it is not serialized with the status and is only set by the constructor.
    */
   private transient PixelmonWrapper dropped;
   
   public SkyDropping(PixelmonWrapper target) {
      super(StatusType.SkyDropping);
      this.dropped = target;
   }

   public PixelmonWrapper getTarget() {
      return this.dropped;
   }

   /** When the carried Pokémon fainted or left the field, the Sky Drop ends without a drop. */
   @Override
   public void applyRepeatedEffect(PixelmonWrapper pw) {
      if (this.dropped == null || this.dropped.isFainted() || !this.dropped.getOnBattleField()) {
         pw.removeStatus(this, false);
         if (pw.attack != null) {
            // Every multi-turn effect of the holder's current attack is removed, so the pending
            // second turn of the move is cleared along with the status.
            for (EffectBase effect : pw.attack.getEffects()) {
               if (effect instanceof MultiTurnSpecialAttackBase multiTurn) {
                  multiTurn.removeEffect(pw);
               }
            }
         }
      }
   }
}
