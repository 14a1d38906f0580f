/*
 * Doubles the damage of the holder's moves that are not very effective against the target.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Not very effective moves of the holder do double damage. */
public class TintedLens extends AbstractAbility {

    @Override
    public int modifyDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        double effectiveness = attack.getTypeEffectiveness(user, target);
        // Only effectiveness strictly between 0 and 1 counts: a 40-damage hit at 0.5 becomes 80,
        // while immune (0) and neutral or better hits are unchanged.
        return effectiveness > 0 && effectiveness < 1 ? damage * 2 : damage;
    }
}
