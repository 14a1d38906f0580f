/*
 * Tries to infatuate the target and every Pokémon getAdjacentPokemonAndSelf returns for it, each
 * with its own Infatuated.infatuate call, so one that resists does not stop the rest.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Infatuated;

import java.util.List;

public class Cuddle extends SpecialAttackBase
{
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        List<PixelmonWrapper> targets = user.bc.getAdjacentPokemonAndSelf(target);
        for (PixelmonWrapper pw : targets)
            Infatuated.infatuate(user, pw, true);
    }
}
