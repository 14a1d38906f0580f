package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Every Pokémon the move reaches eats its berry (behind a Substitute, under Unnerve, Klutz or Magic Room too). */
public class TeaTime extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = target.getHeldItem();
        // Only a live target holding a berry eats it.
        if (item.isBerry() && target.isAlive()) {
            user.bc.sendToAll("pixelmon.helditems.eatberry", target.getNickname(), item.getLocalizedName());
            // forceEatingBerry is set only around eatBerry; ateBerry is set before the item is
            // consumed.
            target.forceEatingBerry = true;
            item.eatBerry(target);
            target.forceEatingBerry = false;
            target.ateBerry = true;
            target.consumeItem();
        }
    }
}
