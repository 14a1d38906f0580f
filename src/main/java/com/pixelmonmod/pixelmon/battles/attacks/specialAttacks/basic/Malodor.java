/*
 * Poisons the target and the Pokémon next to it: applyEffect asks the battle controller for the
 * target plus its neighbours and calls Poison.poison from the user on each one.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.List;

public class Malodor extends SpecialAttackBase
{
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        List<PixelmonWrapper> targets = user.bc.getAdjacentPokemonAndSelf(target);
        for(PixelmonWrapper pw: targets)
        {
            Poison.poison(user, pw, user.attack, true);
        }
    }
}
