package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/** Bug Bite, Pluck: the user eats the target's berry and gets its effect. */
public class BugBite extends SpecialAttackBase {

    /** Whether the current target was behind a Substitute when the move reached it (a hit that breaks it still eats nothing). */
    private transient boolean substituteBlocked;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Recorded at the start because the substitute may already be broken by the time
        // applyEffect runs.
        this.substituteBlocked = target.hasSubstituteBlockingAttacker(user);
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = target.getHeldItem();
        // Nothing is eaten if the user fainted, the item is no berry, a substitute took the hit,
        // or the target's item cannot be removed.
        if (!user.isAlive() || !item.isBerry() || this.substituteBlocked || !target.isItemRemovable(user)) {
            return;
        }
        user.bc.sendToAll("pixelmon.effect.bugbite", user.getNickname(), item.getLocalizedName());
        target.removeHeldItem();
        // forceEatingBerry is raised only around eatBerry and cleared right after it.
        user.forceEatingBerry = true;
        item.eatBerry(user);
        user.forceEatingBerry = false;
        user.ateBerry = true;
        user.setConsumedItem(item);
    }
}
