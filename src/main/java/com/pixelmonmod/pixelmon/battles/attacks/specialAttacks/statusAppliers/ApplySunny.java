/*
 * Starts harsh sunlight for the whole battle unless the weather, read without ability effects, is
 * already Sunny. cantMiss returns true, overriding the base default of false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class ApplySunny extends StatusApplierBase
{
    public ApplySunny()
    {
    }
    
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        if(user.bc.globalStatusController.getWeatherIgnoreAbility() instanceof Sunny)
            user.bc.sendToAll("pixelmon.effect.effectfailed");
        else
        {
            // This line is only reached when no Sunny weather is present, so a second Sunny is
            // never stacked.
            user.bc.globalStatusController.addGlobalStatus(new Sunny());
            user.bc.sendToAll("pixelmon.effect.harshsunlight");
        }
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user)
    {
        return true;
    }
}
