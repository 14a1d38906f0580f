/*
 * Boosts one stat of the holder through a ParadoxBoost status, started either by using up a held
 * item or by the ability's own trigger. Both paths go through activate, which replaces any boost
 * already present; the item path passes extended as true. deactivate ends only boosts not flagged
 * itemBased, and the ability cannot be roleplayed, received, entrained, traced or swapped, and
 * does not work on a transformed Pokemon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ParadoxBoost;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.Locale;

public class ParadoxBoostAbility extends AbstractAbility {
   public void activateViaItem(PixelmonWrapper pw) {
      if (this.isActualAbility(pw)) {
         pw.bc.sendToAll("pixelmon.abilities.paradoxbooster");
         // The held item is used up to start the boost.
         pw.enableReturnHeldItem();
         pw.removeHeldItem();
         pw.bc.sendToAll("pixelmon.abilities." + this.getName().toLowerCase(Locale.ROOT) + "booster", pw.getNickname());
         this.activate(pw, true);
      }
   }

   public void activateViaAbility(PixelmonWrapper pw) {
      // The ability trigger does nothing while a boost is already active, whereas the item path
      // replaces it.
      if (!pw.hasStatus(StatusType.ParadoxBoost) && this.isActualAbility(pw)) {
         pw.bc.sendToAll("pixelmon.abilities." + this.getName().toLowerCase(Locale.ROOT), pw.getNickname());
         this.activate(pw, false);
      }
   }

   public void deactivate(PixelmonWrapper pw) {
      ParadoxBoost boost = (ParadoxBoost)pw.getStatus(StatusType.ParadoxBoost);
      // A boost flagged itemBased is kept; only other boosts are removed, with the fade message.
      if (boost != null && !boost.itemBased) {
         pw.removeStatus(StatusType.ParadoxBoost);
         pw.bc.sendToAll("pixelmon.abilities.paradoxfade", pw.getNickname(), this.getLocalizedName());
      }
   }

   private void activate(PixelmonWrapper pw, boolean extended) {
      if (pw.hasStatus(StatusType.ParadoxBoost)) {
         // The old boost is removed before a fresh one is built, so at most one ParadoxBoost is
         // active.
         pw.removeStatus(StatusType.ParadoxBoost, false);
      }

      ParadoxBoost boost = new ParadoxBoost(pw, extended);
      // The stat message is sent only if addStatus accepts the status; the stat name comes from
      // the new boost's boostedStat.
      if (pw.addStatus(boost, pw)) {
         String statname = boost.boostedStat.getLocalizedName();
         pw.bc.sendToAll("pixelmon.abilities.paradoxstat", pw.getNickname(), statname);
      }

   }

   public boolean isActualAbility(PixelmonWrapper pw) {
      // Checks getAbility rather than this instance, so both activation paths need the Pokemon's
      // ability to be a ParadoxBoostAbility.
      return pw.getAbility() instanceof ParadoxBoostAbility;
   }

   public boolean canBeRoleplayed() {
      return false;
   }

   public boolean canBeReceived() {
      return false;
   }

   public boolean canBeEntrained() {
      return false;
   }

   public boolean canBeTraced() {
      return false;
   }

   public boolean canBeSwapped() {
      return false;
   }

   public boolean worksWithTransformedPokemon() {
      return false;
   }
}
