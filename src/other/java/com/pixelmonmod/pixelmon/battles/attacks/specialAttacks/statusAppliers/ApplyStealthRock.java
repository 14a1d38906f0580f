/*
 * Puts StealthRock on every member of the target's team, but only the target itself is checked. If
 * the target already has the status the move fails, and cannotHaveStatus on the target decides for
 * the whole team.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;

public class ApplyStealthRock extends StatusApplierBase
{
    public ApplyStealthRock()
    {

    }

    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        if(target.pokemon.hasStatus(StatusType.StealthRock))
        {
            user.bc.sendToAll("pixelmon.battletext.movefailed");
            return;
        }
        // When the target refuses the status, nothing is added and no message is sent.
        if(!target.pokemon.cannotHaveStatus(StatusType.StealthRock, target.pokemon, user.pokemon))
        {
            for(PixelmonWrapper pw : target.bc.getTeamPokemon(target.getParticipant()))
                pw.pokemon.addStatus(new StealthRock(), user.pokemon);
            user.bc.sendToAll("pixelmon.effect.floatingstones", target.pokemon.getNickname());
        }
    }
}
