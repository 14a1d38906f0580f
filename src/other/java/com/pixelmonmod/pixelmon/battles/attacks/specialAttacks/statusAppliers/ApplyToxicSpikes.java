/*
 * Lays or deepens toxic spikes on each member of the target's team, capped at two layers, then
 * sends one message. A new ToxicSpikes is added only where cannotHaveStatus permits it for that
 * member.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

public class ApplyToxicSpikes extends StatusApplierBase
{
    public ApplyToxicSpikes()
    {
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // Codes are 1 when already at two layers, 2 when a layer was added, and 3 when newly laid.
        // A value of 0 sends nothing.
        int message = 0;
        for(PixelmonWrapper pw : target.bc.getTeamPokemon(target.getParticipant()))
        {
            boolean found = false;
            int i = 0;
            while(i < pw.pokemon.getStatusSize())
            {
                StatusBase e = pw.pokemon.getStatus(i);
                if(e instanceof ToxicSpikes)
                {
                    // For example, one layer becomes two with message 2, and another use at two
                    // gives message 1.
                    if(((ToxicSpikes) e).numLayers == 2)
                        message = 1;
                    else
                    {
                        ((ToxicSpikes) e).numLayers++;
                        message = 2;
                    }
                    found = true;
                    break;
                }
                i++;
            }
            // The found flag separates an existing layer from a refused add. When the add is
            // refused, message keeps whatever earlier members set, and it stays 0 if every member
            // refuses, so nothing is announced.
            if(!found && !pw.pokemon.cannotHaveStatus(StatusType.ToxicSpikes, pw.pokemon, user.pokemon))
            {
                pw.pokemon.addStatus(new ToxicSpikes(), user.pokemon);
                message = 3;
            }
        }
        switch(message)
        {
        case 1:
            user.bc.sendToAll("pixelmon.effect.itfailed");
            break;
        case 2:
            user.bc.sendToAll("pixelmon.effect.moretoxicspikes", target.pokemon.getNickname());
            break;
        case 3:
            user.bc.sendToAll("pixelmon.effect.toxicspikes", target.pokemon.getNickname());
            break;
        }
    }
}
