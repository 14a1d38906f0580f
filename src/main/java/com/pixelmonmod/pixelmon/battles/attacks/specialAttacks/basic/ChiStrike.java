/*
 * After the move, applies ChiStrikeStatus to every Pokémon that getTeamPokemon returns for the
 * user, one call each.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ChiStrikeStatus;

public class ChiStrike extends SpecialAttackBase
{
    @Override
    public void applyAfterEffect(PixelmonWrapper user)
    {
        for (PixelmonWrapper pw : user.bc.getTeamPokemon(user))
        {
            ChiStrikeStatus.applyStatus(pw);
        }
    }
}
