package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Every Pokémon on the field eats its berry. */
public class TeaTime extends SpecialAttackBase {

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        boolean eaten = false;
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            HeldItem item = pw.getHeldItem();
            if (item.isBerry() && !pw.hasSubstituteBlockingAttacker(user)) {
                pw.forceEatingBerry = true;
                item.eatBerry(pw);
                pw.forceEatingBerry = false;
                eaten = true;
            }
        }
        if (!eaten) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
        }
    }
}
