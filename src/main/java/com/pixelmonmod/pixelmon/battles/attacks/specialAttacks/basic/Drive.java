/*
 * Sets the move's type from the user's held Drive before it runs, and uses Normal in every other
 * case.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class Drive extends SpecialAttackBase {
   public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
      Element type = Element.NORMAL;
      // Drive status is read from the usable held item, but the type is chosen by comparing the
      // raw held item. A drive item other than the four below leaves the type Normal.
      if (user.getHeldItem() != null && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.drive) {
         if (user.getHeldItem() == PixelmonItems.burn_drive) {
            type = Element.FIRE;
         } else if (user.getHeldItem() == PixelmonItems.chill_drive) {
            type = Element.ICE;
         } else if (user.getHeldItem() == PixelmonItems.douse_drive) {
            type = Element.WATER;
         } else if (user.getHeldItem() == PixelmonItems.shock_drive) {
            type = Element.ELECTRIC;
         }
      }

      // The override is applied on every use, Normal included.
      user.attack.overrideType(type);
      return AttackResult.proceed;
   }
}
