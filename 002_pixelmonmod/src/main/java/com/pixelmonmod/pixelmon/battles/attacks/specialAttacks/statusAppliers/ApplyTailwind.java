package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Tailwind;

public class ApplyTailwind extends StatusApplierBase
{
    public ApplyTailwind()
    {
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // Only the user is checked; the status then goes on every member of the user's team.
        if(user.pokemon.hasStatus(StatusType.Tailwind))
            user.bc.sendToAll("pixelmon.status.tailwindalready");
        else
        {
            for(PixelmonWrapper pw : user.bc.getTeamPokemon(user.getParticipant()))
                pw.pokemon.addStatus(new Tailwind(), user.pokemon);
            user.bc.sendToAll("pixelmon.status.tailwindstarted", user.pokemon.getNickname());
        }
    }
}
