package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Taunt;

public class ApplyTaunt extends StatusApplierBase
{
    public ApplyTaunt()
    {
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // A second Taunt on an already-taunted target fails instead of refreshing it.
        if(target.pokemon.hasStatus(StatusType.Taunt))
        {
            user.bc.sendToAll("pixelmon.battletext.movefailed");
            return;
        }
        user.bc.sendToAll("pixelmon.status.taunted", target.pokemon.getNickname());
        target.pokemon.addStatus(new Taunt(), user.pokemon);
    }
}
