package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unburden;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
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

    /** The target being hit, not behind a Substitute: its HP berry waits until the item is knocked off. */
    private transient PixelmonWrapper hitTarget;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // All three fields are set fresh for each target, so state from an earlier use does not
        // carry over.
        this.substituteBlocked = target.hasSubstituteBlockingAttacker(user);
        this.knockedTarget = null;
        this.hitTarget = this.substituteBlocked ? null : target;
        // Boosted when the item can be removed, or when only the ability keeps a givable item that
        // is not a Z-Crystal. Base 65 gives 97.
        if (target.hasHeldItem() && (target.isItemRemovable(user) || target.getHeldItem().getHeldItemType() != EnumHeldItems.zCrystal
                && target.isItemGivable(target.getHeldItem()) && target.getBattleAbility(user).preventsItemRemoval(user, target))) {
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 3 / 2);
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Recorded here rather than at the start, so only a target that reaches this step loses
        // its item.
        this.knockedTarget = this.substituteBlocked ? null : target;
    }

    /** The item goes after the contact effects of the hit, so a user fainted by Iron Barbs or a Rocky Helmet knocks nothing off. */
    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        PixelmonWrapper target = this.knockedTarget;
        PixelmonWrapper hit = this.hitTarget;
        // Cleared before acting, so the next use starts empty.
        this.knockedTarget = null;
        this.hitTarget = null;
        // The item is checked again because it may be gone after the hit.
        if (target != null && user.isAlive() && target.hasHeldItem() && target.isItemRemovable(user)) {
            user.bc.sendToAll("pixelmon.effect.knockoff", user.getNickname(), target.getNickname(), target.getHeldItem().getLocalizedName());
            target.removeHeldItem();
            if (target.getBattleAbility() instanceof Unburden unburden) {
                unburden.onItemLost(target);
            }
        }
        if (hit != null && hit.isAlive() && hit.hasHeldItem()) {
            // The HP check held back by isKnockingOff runs now, after any knock-off, so a removed
            // berry cannot act.
            hit.getUsableHeldItem().onHealthChanged(hit);
        }
    }

    /** Whether a Knock Off of target's last attacker is hitting it now and may still take its item (an HP berry is checked after that). */
    public static boolean isKnockingOff(PixelmonWrapper target) {
        PixelmonWrapper user = target.lastAttacker;
        // False outside a move in progress or when the item cannot be taken, so the berry check
        // then runs normally.
        if (user == null || target.bc == null || !target.bc.moveInProgress || user.attack == null || !target.isItemRemovable(user)) {
            return false;
        }
        for (EffectBase effect : user.attack.getEffects()) {
            if (effect instanceof KnockOff knockOff && knockOff.hitTarget == target) {
                return true;
            }
        }
        return false;
    }
}
