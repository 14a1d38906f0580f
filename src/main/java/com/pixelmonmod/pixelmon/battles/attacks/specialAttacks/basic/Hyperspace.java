/*
 * Handles moves that break through protection. Hyperspace Fury first fails with a "can't use"
 * message unless the user is Hoopa in its "unbound" form. Otherwise the move strips protection
 * statuses from the target through Feint's helper and announces it only when something was
 * removed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Hyperspace extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // The user check runs before protection is removed, so a failed Hyperspace Fury leaves the
        // target's protection in place.
        if (user.attack.isAttack(AttackRegistry.HYPERSPACE_FURY) && (!user.getSpecies().is(PixelmonSpecies.HOOPA) || !user.getForm().isForm("unbound")))
        {
            user.bc.sendToAll("pixelmon.battletext.cantuse", user.getNickname());
            return AttackResult.failed;
        }
        
        boolean showMessage = Feint.removeProtectStatuses(target);
        
        if (showMessage)
        {
            target.bc.sendToAll("pixelmon.effect.feint", user.getNickname(), target.getNickname());
        }
        return AttackResult.proceed;
    }
}
