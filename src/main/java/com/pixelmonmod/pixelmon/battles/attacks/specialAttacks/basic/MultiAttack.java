/*
 * Changes a move's type to match a memory held item: when the usable held item's type is memory,
 * the type stored in the MemoryItem becomes the move's type, and otherwise the type is left alone.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.MemoryItem;

public class MultiAttack extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        if(user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.memory)
        {
            user.attack.overrideType(((MemoryItem) user.getHeldItem()).type);
        }
        return AttackResult.proceed;
    }

}
