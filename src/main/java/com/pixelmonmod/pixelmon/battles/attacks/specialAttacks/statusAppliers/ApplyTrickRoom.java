/*
 * Toggles the battle-wide Trick Room: the global status list is scanned, an existing TrickRoom is
 * removed, and otherwise a new one is added, each path sending its own message.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.statusAppliers;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.TrickRoom;

public class ApplyTrickRoom extends StatusApplierBase
{
    public ApplyTrickRoom()
    {
    }
    
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Using Trick Room while it is active removes it instead, and returns at once so no new
        // one is added.
        for(int i=0;i<user.bc.globalStatusController.getGlobalStatusSize();i++)
        {
            // Only the first TrickRoom found is removed, since the method returns right after.
            if(user.bc.globalStatusController.getGlobalStatus(i) instanceof TrickRoom)
            {
                user.bc.globalStatusController.removeGlobalStatus(user.bc.globalStatusController.getGlobalStatus(i));
                user.bc.sendToAll("pixelmon.effect.trickroomnormal");
                return;
            }
        }

        // Reached only when the scan finds no TrickRoom, including when the global list is empty.
        user.bc.sendToAll("pixelmon.status.trickroom", user.getNickname());
        user.bc.globalStatusController.addGlobalStatus(new TrickRoom());
    }
}
