/*
 * Lets only Morpeko, or a Pokémon under Transformed, use the move, and sets the move's type from
 * the user's form name.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

/** Only Morpeko can use it: Electric in Full Belly Mode, Dark in Hangry Mode. */
public class AuraWheel extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A Transformed user of any species passes this check.
        if (!user.getSpecies().is(PixelmonSpecies.MORPEKO) && !user.hasStatus(StatusType.Transformed)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // Any form name containing "hangry" in any letter case gives Dark, and every other form
        // gives Electric.
        user.attack.overrideType(user.getForm().getName().toLowerCase().contains("hangry") ? Element.DARK : Element.ELECTRIC);
        return AttackResult.proceed;
    }
}
