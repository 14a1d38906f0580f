/*
 * Starts Tailwind for the user's side: if the user lacks it, every Pokémon the battle controller
 * lists for the user's participant gets a new Tailwind status, then one message is sent.
 */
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
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Only the user is checked; the status then goes on every member of the user's team.
        if(user.hasStatus(StatusType.Tailwind))
            user.bc.sendToAll("pixelmon.status.tailwindalready");
        else
        {
            // Each member gets its own Tailwind instance, with the user passed as the source.
            for(PixelmonWrapper pw : user.bc.getTeamPokemon(user.getParticipant()))
                pw.addStatus(new Tailwind(), user);
            user.bc.sendToAll("pixelmon.status.tailwindstarted", user.getNickname());
        }
    }
}
