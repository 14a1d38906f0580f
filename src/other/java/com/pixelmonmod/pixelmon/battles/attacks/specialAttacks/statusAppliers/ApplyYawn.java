/*
 * Makes the target drowsy unless it already has Yawn or a primary status, and overrides cantMiss
 * to return true.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Yawn;

public class ApplyYawn extends StatusApplierBase
{
    public ApplyYawn()
    {
    }
    
    @Override
    public boolean cantMiss(PixelmonWrapper user) throws Exception
    {
        return true;
    }
    
    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // The else branches check Sleep before Yawn, so a sleeping target that also has Yawn is
        // reported as already sleeping. Any other primary status gives the generic failure
        // message.
        if(!target.pokemon.hasStatus(StatusType.Yawn) && !target.pokemon.hasPrimaryStatus())
        {
            // A refusal from cannotHaveStatus ends the method with no status added and no message
            // sent.
            if(!target.pokemon.cannotHaveStatus(StatusType.Yawn, target.pokemon, user.pokemon))
            {
                target.pokemon.addStatus(new Yawn(), user.pokemon);
                user.bc.sendToAll("pixelmon.effect.becamedrowsy", target.pokemon.getNickname());
            }
        }
        else if(target.pokemon.hasStatus(StatusType.Sleep))
            user.bc.sendToAll("pixelmon.effect.alreadysleeping", target.pokemon.getNickname());
        else if(target.pokemon.hasStatus(StatusType.Yawn))
            user.bc.sendToAll("pixelmon.effect.alreadydrowsy", target.pokemon.getNickname());
        else
            user.bc.sendToAll("pixelmon.battletext.movefailed");
    }
}
