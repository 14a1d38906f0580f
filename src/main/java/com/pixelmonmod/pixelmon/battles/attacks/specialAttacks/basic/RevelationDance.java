/*
 * Sets the move's type to the user's first type, or to MYSTERY when the user has no types.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class RevelationDance extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        List<Element> types = user.getTypes();
        // Falls back to MYSTERY when the type list is empty, so get(0) is never called on an empty
        // list.
        Element type = types.isEmpty() ? Element.MYSTERY : types.get(0);
        user.attack.overrideType(type);
        return AttackResult.proceed;
    }
}
