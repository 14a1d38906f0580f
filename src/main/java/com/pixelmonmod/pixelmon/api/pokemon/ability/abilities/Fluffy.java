/*
 * Halves damage from contact moves, then doubles damage from Fire moves.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Contact moves do half damage to the holder; Fire moves do double damage. */
public class Fluffy extends AbstractAbility {

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.makesContact(user)) {
            // Integer halving: 101 becomes 50.
            damage /= 2;
        }
        // The two factors stack: a contact Fire hit of 100 goes to 50 and back to 100, a
        // non-contact one to 200.
        return attack.getType() == Element.FIRE ? damage * 2 : damage;
    }
}
