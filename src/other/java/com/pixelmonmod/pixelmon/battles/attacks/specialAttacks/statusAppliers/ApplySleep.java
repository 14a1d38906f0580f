/*
 * Puts a target to sleep when checkChance succeeds. The static sleep method holds every check,
 * accepts raw entities and a possibly null attack, and returns true only when a Sleep status was
 * actually added.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class ApplySleep extends StatusApplierBase
{
    public ApplySleep()
    {
    }

    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        if(checkChance())
            ApplySleep.sleep(user.pokemon, target.pokemon, user.attack, true);
    }
    
    public static boolean sleep(EntityPixelmon user, EntityPixelmon target, Attack attack, boolean showMessage)
    {
        // When func_110143_aJ() is zero or below, nothing is checked or sent and the method
        // returns false.
        if(target.func_110143_aJ() > 0) 
        {
            boolean hasAPrimary = target.hasPrimaryStatus();
            
            if(target.hasStatus(StatusType.Sleep))
            {
                // This message needs showMessage and a non-null attack with base power of zero or
                // less, so damaging moves fail quietly.
                if(showMessage && attack != null && attack.baseAttack.basePower <= 0)
                    user.battleController.sendToAll("pixelmon.effect.alreadysleeping", target.getNickname());
                return false;
            }
            // Any other primary status, or an active uproar, blocks sleep. This failure message
            // ignores showMessage.
            if(hasAPrimary || Sleep.uproarActive(user))
            {
                if(attack != null && attack.baseAttack.basePower <= 0)
                    user.battleController.sendToAll("pixelmon.effect.effectfailed");
                return false;
            }
            // If cannotHaveStatus refuses, the method falls through to return false with no
            // message.
            if(!target.cannotHaveStatus(StatusType.Sleep, target, user))
            {
                user.battleController.sendToAll("pixelmon.effect.fallasleep", target.getNickname());
                target.addStatus(new Sleep(), user);
                return true;
            }
        }
        return false;
    }
}
