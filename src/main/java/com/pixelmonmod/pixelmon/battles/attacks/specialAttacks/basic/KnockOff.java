package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unburden;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Knocks off the target's item (not through a Substitute); 1.5x power if it holds one that could be
 * knocked off, even when its ability (Sticky Hold) or a Substitute keeps it.
 */
public class KnockOff extends SpecialAttackBase {

    /** Whether the current target was behind a Substitute when the move started on it. */
    private transient boolean substituteBlocked;

    /** The target hit (not behind a Substitute) whose item is knocked off once the move is done. */
    private transient PixelmonWrapper knockedTarget;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        this.substituteBlocked = target.hasSubstituteBlockingAttacker(user);
        this.knockedTarget = null;
        if (target.hasHeldItem() && (target.isItemRemovable(user) || target.getHeldItem().getHeldItemType() != EnumHeldItems.zCrystal
                && target.isItemGivable(target.getHeldItem()) && target.getBattleAbility(user).preventsItemRemoval(user, target))) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        this.knockedTarget = this.substituteBlocked ? null : target;
    }

    /** The item goes after the contact effects of the hit, so a user fainted by Iron Barbs or a Rocky Helmet knocks nothing off. */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        PixelmonWrapper target = this.knockedTarget;
        this.knockedTarget = null;
        if (target != null && user.isAlive() && target.hasHeldItem() && target.isItemRemovable(user)) {
            user.bc.sendToAll("pixelmon.effect.knockoff", user.getNickname(), target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
            if (target.getBattleAbility() instanceof Unburden unburden) {
                unburden.onItemLost(target);
            }
        }
    }
}
