package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class LunarBlessing extends StatusBase
{
    public LunarBlessing() {super(StatusType.LunarBlessing);}

    /** If this is Ancient Lunar Blessing, heal the user 50%, otherwise heal the user's team 25% and cure their primary status. */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // The branch depends on the attack the user is currently using, so user.attack must be set
        // when this runs.
        if(user.attack.isAttack(AttackRegistry.ANCIENT_LUNAR_BLESSING)) {
            user.bc.sendToAll("pixelmon.effect.washealed", user.getNickname());
            user.healByPercent(50);
        } else for (PixelmonWrapper pw : user.getTeamPokemon()) {
            user.bc.sendToAll("pixelmon.effect.washealed", pw.getNickname());
            pw.healByPercent(25);
            pw.removePrimaryStatus();
        }
    }
}
