/*
 * Gives the target a Pumped status with a boost of 2 for Dragon-type targets and 1 otherwise, then
 * announces the raised critical-hit odds.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Pumped;

public class DragonCheer extends SpecialAttackBase
{
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        int boost = target.hasType(Element.DRAGON) ? 2 : 1;
        // When addStatus returns false, the move fails with a message. On success it returns
        // proceed rather than succeeded.
        if (!target.addStatus(new Pumped(boost), user))
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.critincreased", target.getNickname());
        return AttackResult.proceed;
    }
}
