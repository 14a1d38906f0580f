package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

/** Throws the held item at the target; the power depends on the item. */
public class Fling extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = user.getUsableHeldItem();
        if (item instanceof NoItem || !user.isItemRemovable(user) || user.bc.isBerryBlocked(user) && item.isBerry()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.attack.setOverridePower(item.isBerry() ? 10 : item.getHeldItemType() == EnumHeldItems.ironBall ? 130 : 30);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        if (user.hasHeldItem()) {
            user.bc.sendToAll("pixelmon.effect.fling", user.getNickname(), user.getHeldItem().getLocalizedName());
            user.consumeItem();
        }
    }
}
