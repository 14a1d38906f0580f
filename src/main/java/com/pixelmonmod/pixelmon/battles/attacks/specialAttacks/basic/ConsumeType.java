/*
 * Base for moves that need one of the user's types and then lose it. The start hook fails the move
 * with a message when the user lacks the type, and the after-effect removes the type and announces
 * it with the subclass's message key. Subclasses supply the type and key through the constructor.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class ConsumeType extends SpecialAttackBase
{
    protected transient Element consumedType;
    protected transient String message;

    public ConsumeType(Element type, String message)
    {
        this.consumedType = type;
        this.message = message;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (!user.hasType(this.consumedType))
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user)
    {
        // Rechecked so that the removal and message happen only while the type is still present.
        if (user.hasType(this.consumedType))
        {
            user.removeType(this.consumedType);
            user.bc.sendToAll(this.message, user.getNickname());
        }
    }
}
