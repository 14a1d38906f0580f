/*
 * Lays or deepens spikes on every member of the target's team, capped at three layers, then
 * announces one outcome. Each member's status list is scanned separately, and message keeps the
 * result of the last member processed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Spikes;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

public class ApplySpikes extends StatusApplierBase
{
    public ApplySpikes()
    {
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // Message codes are 1 when already at the cap, 2 when a layer was added, and 3 when Spikes
        // were newly laid.
        int message = 0;
        for(PixelmonWrapper pw : target.bc.getTeamPokemon(target.getParticipant()))
        {
            int i = 0;
            while(i < pw.pokemon.getStatusSize())
            {
                StatusBase e = pw.pokemon.getStatus(i);
                if(e instanceof Spikes)
                {
                    // For example, 2 layers become 3 with message 2, and a later use at 3 gives
                    // message 1.
                    if(((Spikes) e).numLayers == 3)
                        message = 1;
                    else
                    {
                        ((Spikes) e).numLayers++;
                        message = 2;
                    }
                    break;
                }
                i++;
            }
            // i only reaches the size when the loop ended without a break, meaning this member had
            // no Spikes.
            if(i >= pw.pokemon.getStatusSize())
            {
                message = 3;
                pw.pokemon.addStatus(new Spikes(), user.pokemon);
            }
        }
        switch(message)
        {
        case 1:
            user.bc.sendToAll("pixelmon.effect.itfailed");
            break;
        case 2:
            user.bc.sendToAll("pixelmon.effect.morespikes", target.pokemon.getNickname());
            break;
        case 3:
            user.bc.sendToAll("pixelmon.effect.spikes", target.pokemon.getNickname());
            break;
        }
    }
}
