/*
 * Applies Taunt to the target unless it already has one, sending either a failure or a taunted
 * message to the battle.
 */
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
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // A second Taunt on an already-taunted target fails instead of refreshing it.
        if(target.hasStatus(StatusType.Taunt))
        {
            user.bc.sendToAll("pixelmon.battletext.movefailed");
            // Returning here skips both the taunted message and adding a new status.
            return;
        }
        user.bc.sendToAll("pixelmon.status.taunted", target.getNickname());
        // The user is passed as the source of the new status.
        target.addStatus(new Taunt(), user);
    }
}
